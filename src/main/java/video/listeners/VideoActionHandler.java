package video.listeners;

import app.adapter.PhotoAdapter;

import android.util.Pair;

import app.base.GridState;
import app.filetransfer.util.AppUtils;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;
import errors.ErrorConsumer;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import tracking.SelectionNotifier;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.video.ExpandGroupListener;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.video.VideoFragment;

public final class VideoActionHandler implements PhotoAdapter.ItemListener {
    public final VideoFragment fragment;

    public VideoActionHandler(VideoFragment videoFragment) {
        this.fragment = videoFragment;
    }

    @Override
    public final void onItemAction(int i, int i2) {
        Action scheduler = Functions.EMPTY_ACTION;
        VideoFragment videoFragment = this.fragment;
        switch (i2) {
            case 1000:
                Observable sectionSource = videoFragment.adapter.getSection(i).observeOn(AndroidSchedulers.mainThread());
                // the group's box: select or clear the whole group (a merged-lambda kind in the first commit)
                Consumer<Pair<ContentBean, Integer>> itemFunction = pair -> {
                    boolean selected = AppUtils.toggleGroupSelection(videoFragment.adapter.groups.get(pair.second));
                    videoFragment.adapter.notifyDataSetChanged();
                    if (selected) SelectionNotifier.onItemSelected(videoFragment.getActivity());
                };
                ErrorConsumer adUtils = new ErrorConsumer(28);
                LambdaObserver consumerObserver = new LambdaObserver<>(itemFunction, adUtils, scheduler, Functions.emptyConsumer());
                sectionSource.subscribe(consumerObserver);
                videoFragment.disposables.add(consumerObserver);
                break;
            case 1001:
            case 1006:
                PhotoAdapter photoAdapter = videoFragment.adapter;
                photoAdapter.getClass();
                // the row's group and index in it
                Callable<Pair<Integer, Integer>> basePool = () -> {
                    GridState.Cell cell = photoAdapter.positions.get(i);
                    return new Pair<>(cell.groupIndex, cell.childIndex);
                };
                Observable<Pair<Integer, Integer>> callableSource = Observable.fromCallable(basePool).observeOn(AndroidSchedulers.mainThread());
                // toggle the row, keep the shared selection and the header's box in step (a merged-lambda kind in the first commit)
                Consumer<Pair<Integer, Integer>> errorTracker = pair -> {
                    ArrayList<ContentBean> items = videoFragment.adapter.groups.get(pair.first).items;
                    ContentBean bean = items.get(pair.second);
                    boolean wasSelected = bean.selected;
                    bean.selected = !wasSelected;
                    AppUtils.markSelected(bean.info(), bean.selected);
                    AppUtils.syncSelected(bean.info(), bean.selected);
                    boolean allSelected = true;
                    for (ContentBean item : items) {
                        if (item != null && !item.selected) {
                            allSelected = false;
                            break;
                        }
                    }
                    videoFragment.adapter.groups.get(pair.first).header.selected = allSelected;
                    videoFragment.adapter.notifyDataSetChanged();
                    if (!wasSelected) SelectionNotifier.onItemSelected(videoFragment.getActivity());
                };
                ErrorConsumer errorConsumer = new ErrorConsumer(28);
                LambdaObserver consumerObserver2 = new LambdaObserver<>(errorTracker, errorConsumer, scheduler, Functions.emptyConsumer());
                callableSource.subscribe(consumerObserver2);
                videoFragment.disposables.add(consumerObserver2);
                break;
            case 1002:
            case 1005:
                Observable section = videoFragment.adapter.getSection(i);
                ExpandGroupListener expandGroupListener = new ExpandGroupListener(videoFragment);
                ErrorConsumer toastUtil = new ErrorConsumer(25);
                LambdaObserver consumerObserver3 = new LambdaObserver<>(expandGroupListener, toastUtil, scheduler, Functions.emptyConsumer());
                section.subscribe(consumerObserver3);
                videoFragment.disposables.add(consumerObserver3);
                break;
            case 1007:
                Observable itemSource = videoFragment.adapter.getItemSource(i).observeOn(AndroidSchedulers.mainThread());
                BravaNiaConsumer bravaNiaConsumer = new BravaNiaConsumer(videoFragment);
                ErrorConsumer logConsumer = new ErrorConsumer(20);
                LambdaObserver consumerObserver4 = new LambdaObserver<>(bravaNiaConsumer, logConsumer, scheduler, Functions.emptyConsumer());
                itemSource.subscribe(consumerObserver4);
                videoFragment.disposables.add(consumerObserver4);
                break;
            default:
                break;
        }
    }
}
