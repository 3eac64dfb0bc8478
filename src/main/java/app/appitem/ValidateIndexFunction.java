package app.appitem;

public final class ValidateIndexFunction implements ua.l_2 {
    public final AppItemDatabase schema;

    public final AppItemEntity index;

    public ValidateIndexFunction(AppItemDatabase schema, AppItemEntity index) {
        this.schema = schema;
        this.index = index;
    }

    @Override
    public final Object invoke(Object object) {
        P1.a_2 db = (P1.a_2) object;
        return schema.indexAdapter.k(db, index);
    }
}
