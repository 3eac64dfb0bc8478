package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.complete;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import bravania.shareapps.filetransfer.shareit.bluetooth.R;

import butterknife.Unbinder;

import strings.StringDecoder;
public class CompleteActivity_ViewBinding implements Unbinder {
    public CompleteActivity target;

    public View view2131230853;

    public View view2131231266;

    public CompleteActivity_ViewBinding(final CompleteActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.apps_recyclerview, StringDecoder.decode("",""), RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.action_back, StringDecoder.decode("",""));
        view2131230853 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.action_more, StringDecoder.decode("",""));
        view2131231266 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                target.clickMore();
            }
        });
    }

    @Override
    public final void unbind() {
        CompleteActivity target = this.target;
        if (target == null) throw new IllegalStateException(StringDecoder.decode("",""));
        this.target = null;

        target.mRecyclerView = null;

        view2131230853.setOnClickListener(null);
        view2131230853 = null;
        view2131231266.setOnClickListener(null);
        view2131231266 = null;
    }
}
