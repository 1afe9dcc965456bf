package trial;

public class Base64 {
    private static char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray();
    private static byte[] decodeTable = new byte[256];

    static {
        for (int i = 0; i < 256; i++)
            decodeTable[i] = -1;
        for (int i = 'A'; i <= 'Z'; i++)
            decodeTable[i] = (byte) (i - 'A');
        for (int i = 'a'; i <= 'z'; i++)
            decodeTable[i] = (byte) (i + 26 - 'a');
        for (int i = '0'; i <= '9'; i++)
            decodeTable[i] = (byte) (i + 52 - '0');
        decodeTable['+'] = 62;
        decodeTable['/'] = 63;
    }

    public static byte[] decode(char[] input) {
        int length = input.length;
        for (int i = 0; i < input.length; i++) {
            if (input[i] > 255 || decodeTable[input[i]] < 0)
                --length;
        }

        int bytes = length / 4 * 3;
        if ((length % 4) == 3)
            bytes += 2;
        if ((length % 4) == 2)
            bytes += 1;
        byte[] output = new byte[bytes];

        int i = 0, j = 0, k;
        int data = 0;
        int bitsSeen = 0;
        while (i < input.length) {
            int value;
            if (input[i] > 255)
                value = -1;
            else
                value = decodeTable[input[i]];
            if (value >= 0) {
                data = (data << 6) | value;
                bitsSeen += 6;
                if (bitsSeen >= 8) {
                    k = bitsSeen - 8;
                    output[j++] = (byte) ((data >> k) & 0xff);
                    bitsSeen -= 8;
                }
            }
            i++;
        }

        if (j != output.length)
            throw new Error("Miscalculated data length (wrote " + j
                    + " instead of " + output.length + ")");
        return output;
    }

    public static char[] encode(byte[] input) {
        char[] output = new char[(input.length + 2) / 3 * 4];
        int phase1bound, i, j;
        phase1bound = input.length / 3 * 3;
        for (i = 0, j = 0; i < phase1bound; i += 3, j += 4) {
            int v1 = input[i] & 0xFF;
            int v2 = input[i + 1] & 0xFF;
            int v3 = input[i + 2] & 0xFF;
            output[j + 0] = alphabet[v1 >> 2];
            output[j + 1] = alphabet[(v1 << 4 | v2 >> 4) & 63];
            output[j + 2] = alphabet[(v2 << 2 | v3 >> 6) & 63];
            output[j + 3] = alphabet[v3 & 63];
        }

        // 处理剩余字节并补'='
        switch (input.length % 3) {
            case 0:
                break;
            case 1:
                int v1 = input[i] & 0xFF;
                output[j + 0] = alphabet[v1 >> 2];
                output[j + 1] = alphabet[v1 << 4 & 63];
                output[j + 2] = alphabet[64];
                output[j + 3] = alphabet[64];
                break;
            case 2:
                v1 = input[i] & 0xFF;
                int v2 = input[i + 1] & 0xFF;
                output[j + 0] = alphabet[v1 >> 2];
                output[j + 1] = alphabet[(v1 << 4 | v2 >> 4) & 63];
                output[j + 2] = alphabet[(v2 << 2) & 63];
                output[j + 3] = alphabet[64];
                break;

        }
        return output;
    }
}
