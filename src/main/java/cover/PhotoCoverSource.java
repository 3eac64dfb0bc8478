/*
 * Rx source that measures the image shown on the photo detail screen without loading its pixels.
 * It emits exactly one size pair and then completes.
 */
package cover;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Pair;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo.detail.PhotoDetailActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/** Reads the pixel size of the shown picture (bounds only) and emits it as Pair(width, height). */
public final class PhotoCoverSource implements ObservableOnSubscribe<Pair<Integer, Integer>> {
    public final PhotoDetailActivity activity;

    public PhotoCoverSource(PhotoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Pair<Integer, Integer>> emitter) {
        // A missing state, bean or path ends in a 0 by 0 pair rather than an error, so subscribers
        // always get one value.
        ContentBean bean = activity.state == null ? null : activity.state.bean;
        String path = bean == null ? null : bean.info().getImgPath();
        int width = 0;
        int height = 0;
        if (!TextUtils.isEmpty(path)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills outWidth
            // and outHeight. For a file it cannot decode, both are -1, and that pair is emitted as
            // is.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            width = options.outWidth;
            height = options.outHeight;
        }
        emitter.onNext(new Pair<>(width, height));
        emitter.onComplete();
    }
}
