package app.appitem;

import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SearchActivity;

import strings.StringDecoder;
public final class DispatchFunction implements ua.l_2 {
    public final int kind;

    public DispatchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o) {
        try {
            switch (kind) {
                case 0:
                    {
                        // Reads a single count from the connection's query result
                        P1.c_2 statement = ((P1.a_2) o)
                                .B0(StringDecoder.b("", ""));
                        try {
                            return statement.w0() ? (int) statement.getLong(0) : 0;
                        } finally {
                            statement.close();
                        }
                    }
                case 1:
                    {
                        Throwable error = (Throwable) o;
                        int flag = MainActivity.initFlag;
                        return fa.k_2.a;
                    }
                case 2:
                    {
                        Throwable error = (Throwable) o;
                        int flag = SearchActivity.initFlag;
                        return fa.k_2.a;
                    }
                default:
                    {
                        Throwable error = (Throwable) o;
                        int flag = SearchActivity.initFlag;
                        return fa.k_2.a;
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
