package app.appitem;

import strings.StringDecoder;
public final class RowBinder extends F2.a_2 {
    @Override
    public final void g(P1.c_2 statement, Object entity) {
        String text = ((AppItemEntity) entity).storeId;
        if (text == null) {
            statement.c(1);
        } else {
            statement.o(1, text);
        }
    }

    @Override
    public final String j() {
        return StringDecoder.b("", "");
    }

    public RowBinder() {
        super(0);
    }
}
