package app.send.listeners;

import app.ui.TaskCallback;

import app.billing.SendCallback;

import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo.detail.PhotoDetailActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;
import app.shareutil.FileTypeClassifier;
import io.reactivex.functions.Consumer;
import java.io.File;


import android.view.View;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send.SendActivity;


import layout.LayoutSpec;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;




import app.adapter.RecyclerAdapter;


import tasks.ItemTask;

public final class ItemClickListener implements RecyclerAdapter.OnItemClickListener {
    public final SendActivity activity;

    public ItemClickListener(SendActivity sendActivity) {
        this.activity = sendActivity;
    }

    @Override // recycler.RecyclerAdapter.OnItemClickListener
    public final void onItemClick(int i, View view) {
        SendActivity sendActivity = this.activity;
        if (sendActivity.isDestroyed() || sendActivity.isFinishing()) {
            return;
        }
        int id = view.getId();
        switch (id) {
            case 2131231172: {
                int code = SendActivity.DEFAULT_CODE;
                SendCallback source = new SendCallback(sendActivity, i, 1);
                Observable<Object> stream = Observable.create(source).observeOn(AndroidSchedulers.mainThread());
                Consumer<Object> resultHandler = item -> openItem(sendActivity, (ContentBean) item);
                TaskCallback errorHandler = new TaskCallback(sendActivity, 8);
                LambdaObserver<Object> observer = new LambdaObserver<>(resultHandler, errorHandler, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                stream.subscribe(observer);
                sendActivity.disposables.add(observer);
                break;
            }
            case 2131231173: {
                int code = SendActivity.DEFAULT_CODE;
                ItemTask source = new ItemTask(sendActivity, i, 1);
                Observable<Object> stream = Observable.create(source).observeOn(AndroidSchedulers.mainThread());
                LayoutSpec resultHandler = new LayoutSpec(sendActivity, i, 3);
                LambdaObserver<Object> observer = new LambdaObserver<>(resultHandler, Throwable::printStackTrace, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                stream.subscribe(observer);
                sendActivity.disposables.add(observer);
                break;
            }
            default:
                break;
        }
    }

    /** Opens a viewable file in a viewer, installs an APK (asking for the install permission first), or shows a photo. */
    private static void openItem(SendActivity activity, ContentBean contentBean) {
        if (contentBean == null || contentBean.task == null) {
            return;
        }
        String path = contentBean.task.path;
        if (FileTypeClassifier.isIgnored(path)) {
            activity.fileOpener.viewer.open(new File(path));
        } else if (FileTypeClassifier.isApk(path)) {
            activity.permissionHelper.open(new File(path));
        } else if (FileTypeClassifier.isArchive(path)) {
            AppItemBean bean = new AppItemBean();
            bean.setImgPath(path);
            bean.setSourceDir(path);
            bean.setSize(contentBean.task.totalBytes);
            bean.setName(contentBean.task.fileName);
            activity.startActivity(PhotoDetailActivity.createIntent(new ContentBean(bean), 2));
        }
    }
}
