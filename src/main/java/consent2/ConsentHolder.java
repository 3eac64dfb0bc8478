package consent2;

public final class ConsentHolder {
    public final ConsentConfig config;

    public ConsentHolder(ConfigHolderBuilder builder) {
        this.config = builder.config;
    }

    public static final class ConfigHolderBuilder {
        public ConsentConfig config;
    }
}
