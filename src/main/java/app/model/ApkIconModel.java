package app.model;

import java.util.Objects;

/** Glide model for the icon inside an APK file (the history rows of received/sent APKs). */
public final class ApkIconModel {
    public final String path;

    public ApkIconModel(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ApkIconModel && Objects.equals(((ApkIconModel) o).path, path);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(path);
    }

    @Override
    public String toString() {
        return "ApkIconModel{" + path + "}";
    }
}
