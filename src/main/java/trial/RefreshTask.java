package trial;

class RefreshTask implements Runnable
{
    final BaseView view;

    RefreshTask(BaseView view)
    {
        this.view = view;
    }

    public void run()
    {
        view.adapter.notifyDataSetChanged();
    }
};
