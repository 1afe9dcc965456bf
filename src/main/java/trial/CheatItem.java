package trial;

public class CheatItem {
    private String id;
    private boolean bought;
    private int type;
    private String title;
    private boolean checked;
    private boolean checkable;
    private int cheatCode;

    public CheatItem(String id, boolean bought, int type, String title,
                     boolean checked, boolean checkable, int cheatCode) {
        this.id = id;
        this.bought = bought;
        this.type = type;
        this.title = title;
        this.checked = checked;
        this.checkable = checkable;
        this.cheatCode = cheatCode;
    }

    public String getTitle() {
        return title;
    }

    public void setBought(boolean b) {
        this.bought = b;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public int getCheatCode() {
        return cheatCode;
    }

    public String getId() {
        return id;
    }

    public boolean isBought() {
        return bought;
    }

}
