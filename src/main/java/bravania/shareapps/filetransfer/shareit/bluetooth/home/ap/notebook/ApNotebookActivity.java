package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.notebook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.permission.ApPermissionActivity;

import app.base.ThemedActivity;
import strings.StringDecoder;
import app.theme.ThemeManager;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

public class ApNotebookActivity extends ThemedActivity {

	
	TextView mReadyTv;
	
	View mReceiveView;
	
	TextView mStepTV1;
	
	TextView mStepTV2;
	
	TextView mSendReminderTv;
	
	TextView mReceiveReminderTv;

	public void back() {
		if (!isDestroyed() && !isFinishing()) {
			finish();
		}
	}

	public void gotoReceive() {
		if (!isDestroyed() && !isFinishing()) {
			Intent intent = getIntent();
			String action = "";
			if (intent != null) {
				action = intent.getStringExtra(StringDecoder.decode("", ""));
			}
			if (StringDecoder.decode("", "").equals(action)) {
				startActivity(ApPermissionActivity.createIntent(1));
			} else if (StringDecoder.decode("", "").equals(action)) {
				startActivity(ApPermissionActivity.createIntent(2));
			}

			finish();
		}
	}

	@Override
	public final int getLayoutId() {
		return 2131427356;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		String action = "";
		Intent intent = getIntent();
		if (intent != null) {
			action = intent.getStringExtra(StringDecoder.decode("", ""));
		}

		String ready = "";
		if (!TextUtils.isEmpty(action)) {
			if (StringDecoder.decode("", "").equals(action)) {
				ready = getString(2131755055);
			} else if (StringDecoder.decode("", "").equals(action)) {
				ready = getString(2131755054);
			} else if (StringDecoder.decode("", "").equals(action) || StringDecoder.decode("", "").equals(action)) {
				ready = getString(2131755039);
			}
		}
		mReadyTv.setVisibility(TextUtils.isEmpty(ready) ? View.GONE : View.VISIBLE);

		mReadyTv.setText(TextUtils.isEmpty(ready) ? "" : ready);
		// background of the ready label follows the current theme
		switch (ThemeManager.get(this).theme.ordinal()) {
		case 0:
			mReadyTv.setBackgroundResource(2131165322);
			break;
		case 1:
			mReadyTv.setBackgroundResource(2131165323);
			break;
		}
		mStepTV1.setText(getString(2131755470, StringDecoder.decode("", "")));
		mStepTV2.setText(getString(2131755470, StringDecoder.decode("", "")));
		mSendReminderTv.setText(getString(2131755056, StringDecoder.decode("", ""), getString(2131755450)));
		mReceiveReminderTv.setText(getString(2131755056, StringDecoder.decode("", ""), getString(2131755415)));
	}

	public static Intent createIntent(Context ctx, String action) {
		Intent intent = new Intent(ctx, ApNotebookActivity.class);
		intent.putExtra(StringDecoder.decode("", ""), action);
		return intent;
	}
}
