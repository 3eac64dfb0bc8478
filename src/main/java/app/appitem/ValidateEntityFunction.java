package app.appitem;

public final class ValidateEntityFunction implements ua.l_2 {
    public final AppItemDatabase schema;

    public final AppItemEntity entity;

    public ValidateEntityFunction(AppItemDatabase schema, AppItemEntity entity) {
        this.schema = schema;
        this.entity = entity;
    }

    @Override
    public final Object invoke(Object object) {
        P1.a_2 db = (P1.a_2) object;
        return schema.entityAdapter.k(db, entity);
    }
}
