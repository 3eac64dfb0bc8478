package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.receive;

import butterknife.internal.DebouncingOnClickListener;

import android.view.View;

public final class CreateHotspotActivity_ViewBinding$BackClickListener extends DebouncingOnClickListener {
		public final CreateHotspotActivity activity;

		public CreateHotspotActivity_ViewBinding$BackClickListener(CreateHotspotActivity target) {
			this.activity = target;
		}

		@Override
		public final void doClick(View p0) {
			this.activity.back();
		}
	}
