package app.send.listeners;

import app.ui.TaskCallback;

import app.billing.SendCallback;

import app.share.dispatch.TaggedDelegate;

import app.util.AppHelpers;

import android.view.View;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send.SendActivity;

import flow.Stream;

import layout.LayoutSpec;

import observers.CallbackObserver;

import pipeline.PipelineOptions;

import reactive.Emitter;

import recycler.RecyclerAdapter;

import schedulers.MainSchedulers;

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
        PipelineOptions.EmptyAction emptyAction = PipelineOptions.EMPTY_ACTION;
        switch (id) {
            case 2131231172: {
                int code = SendActivity.DEFAULT_CODE;
                SendCallback source = new SendCallback(sendActivity, i, 1);
                Stream stream = new Emitter<>(source).observeOn(MainSchedulers.mainThread());
                TaggedDelegate resultHandler = new TaggedDelegate(sendActivity, 14);
                TaskCallback errorHandler = new TaskCallback(sendActivity, 8);
                CallbackObserver observer = new CallbackObserver<>(resultHandler, errorHandler, emptyAction);
                stream.attach(observer);
                sendActivity.disposables.add(observer);
                break;
            }
            case 2131231173: {
                int code = SendActivity.DEFAULT_CODE;
                ItemTask source = new ItemTask(sendActivity, i, 1);
                Stream stream = new Emitter<>(source).observeOn(MainSchedulers.mainThread());
                LayoutSpec resultHandler = new LayoutSpec(sendActivity, i, 3);
                AppHelpers errorHandler = new AppHelpers(22);
                CallbackObserver observer = new CallbackObserver<>(resultHandler, errorHandler, emptyAction);
                stream.attach(observer);
                sendActivity.disposables.add(observer);
                break;
            }
            default:
                break;
        }
    }
}
