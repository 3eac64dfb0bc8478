package app.model;

import java.util.Objects;

/** Glide model for the icon inside an APK file (the history rows of received/sent APKs). */
public final class ApkIconModel {
    public final String source;

    public ApkIconModel(String path) {
        this.source = path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ApkIconModel && Objects.equals(((ApkIconModel) o).source, source);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(source);
    }

    @Override
    public String toString() {
        return "ApkIconModel{" + source + "}";
    }
}
