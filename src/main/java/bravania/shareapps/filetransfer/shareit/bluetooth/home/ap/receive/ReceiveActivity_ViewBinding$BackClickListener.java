package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.receive;

import butterknife.internal.DebouncingOnClickListener;

import android.view.View;

public final class ReceiveActivity_ViewBinding$BackClickListener extends DebouncingOnClickListener {
		public final ReceiveActivity activity;

		public ReceiveActivity_ViewBinding$BackClickListener(ReceiveActivity target) {
			this.activity = target;
		}

		@Override
		public final void doClick(View p0) {
			this.activity.back();
		}
	}
