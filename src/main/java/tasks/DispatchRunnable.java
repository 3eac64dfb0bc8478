/*
 * Picks a scroll-back action by kind. It casts target to that tab's handler, takes the handler's
 * fragment and runs the matching ObservableOnSubscribe with groupId on the calling thread. Any
 * kind other than 4, 5 or 7 does nothing.
 */
package tasks;

import io.reactivex.Observable;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo.GroupExpandConsumer;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo.ScrollToGroupAction;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.recent.ExpandToggleConsumer;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.recent.ScrollToGroupSubscriber;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.video.ExpandGroupListener;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.video.ScrollToGroupOnSubscribe;

/** Posted after groups are expanded/collapsed: kind 4 scrolls the Photos grid back to the tapped group. */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final String groupId;

    public DispatchRunnable(int kind, Object target, String groupId) {
        this.kind = kind;
        this.target = target;
        this.groupId = groupId;
    }

    @Override
    public void run() {
        if (kind == 4) {
            // The cast must match the kind. A target of another type throws ClassCastException
            // here.
            GroupExpandConsumer consumer = (GroupExpandConsumer) target;
            // Subscribing with empty handlers discards emissions and swallows errors. Without the
            // error handler, a failure would go to RxJava's global handler as
            // OnErrorNotImplementedException.
            Observable.create(new ScrollToGroupAction(consumer.fragment, groupId)).subscribe(v -> { }, e -> { });
        } else if (kind == 5) {
            // Kind 5 (IndexedRunnable of the Recent tab) scrolls the Recent list back to the tapped group.
            ExpandToggleConsumer consumer = (ExpandToggleConsumer) target;
            Observable.create(new ScrollToGroupSubscriber(consumer.fragment, groupId)).subscribe(v -> { }, e -> { });
        } else if (kind == 7) {
            // Kind 7 (ScrollTask of the Videos tab) scrolls the Videos list back to the tapped group.
            ExpandGroupListener consumer = (ExpandGroupListener) target;
            Observable.create(new ScrollToGroupOnSubscribe(consumer.fragment, groupId)).subscribe(v -> { }, e -> { });
        }
    }
}
