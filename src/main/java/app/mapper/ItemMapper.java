package app.mapper;

import java.util.List;

import app.applist.AppListLoader;
import app.applist.DateGroupBuilder;
import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/** Groups a media list by day ({@link DateGroupBuilder}); kind 12 = pictures (row style 1003). */
public final class ItemMapper implements Function<Object, ObservableSource<?>> {
    public final AppListLoader loader;
    public final int kind;

    public ItemMapper(AppListLoader loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public ObservableSource<?> apply(Object list) {
        int style = kind == 12 ? 1003 : 1002;
        return Observable.create(new DateGroupBuilder(loader, (List<AppItemBean>) list, style));
    }
}
