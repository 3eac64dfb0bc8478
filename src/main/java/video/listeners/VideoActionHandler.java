package video.listeners;

import app.adapter.PhotoAdapter;

import app.ads.util.AdUtils;
import app.pool.BasePool;
import app.util.ToastUtil;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.video.ExpandGroupListener;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.video.VideoFragment;

public final class VideoActionHandler implements PhotoAdapter.ItemListener {
    public final VideoFragment fragment;

    public VideoActionHandler(VideoFragment videoFragment) {
        this.fragment = videoFragment;
    }

    @Override
    public final void onItemAction(int i, int i2) {
        U9.a_2.a_3 scheduler = U9.a_2.c;
        VideoFragment videoFragment = this.fragment;
        switch (i2) {
            case 1000:
                O9.c_2 sectionSource = videoFragment.adapter.getSection(i).c(P9.a_2.a());
                functions.ItemFunction itemFunction = new functions.ItemFunction(videoFragment, 11);
                AdUtils adUtils = new AdUtils(28);
                W9.f_2 consumerObserver = new W9.f_2<>(itemFunction, adUtils, scheduler);
                sectionSource.a(consumerObserver);
                videoFragment.disposables.a(consumerObserver);
                break;
            case 1001:
            case 1006:
                PhotoAdapter photoAdapter = videoFragment.adapter;
                photoAdapter.getClass();
                BasePool basePool = new BasePool(photoAdapter, i);
                O9.c_2 callableSource = new Y9.c_2<>(basePool).c(P9.a_2.a());
                tracking.ErrorTracker errorTracker = new tracking.ErrorTracker(videoFragment, 16);
                consumers.ErrorConsumer errorConsumer = new consumers.ErrorConsumer(28);
                W9.f_2 consumerObserver2 = new W9.f_2<>(errorTracker, errorConsumer, scheduler);
                callableSource.a(consumerObserver2);
                videoFragment.disposables.a(consumerObserver2);
                break;
            case 1002:
            case 1005:
                O9.c_2 section = videoFragment.adapter.getSection(i);
                ExpandGroupListener expandGroupListener = new ExpandGroupListener(videoFragment);
                ToastUtil toastUtil = new ToastUtil(25);
                W9.f_2 consumerObserver3 = new W9.f_2<>(expandGroupListener, toastUtil, scheduler);
                section.a(consumerObserver3);
                videoFragment.disposables.a(consumerObserver3);
                break;
            case 1007:
                O9.c_2 itemSource = videoFragment.adapter.getItemSource(i).c(P9.a_2.a());
                BravaNiaConsumer bravaNiaConsumer = new BravaNiaConsumer(videoFragment);
                consumers.LogConsumer logConsumer = new consumers.LogConsumer(20);
                W9.f_2 consumerObserver4 = new W9.f_2<>(bravaNiaConsumer, logConsumer, scheduler);
                itemSource.a(consumerObserver4);
                videoFragment.disposables.a(consumerObserver4);
                break;
            default:
                break;
        }
    }
}
