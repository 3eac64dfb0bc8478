package app.fenmevik

import android.content.Intent
import android.hardware.Camera
import android.text.Editable
import android.view.View
import android.widget.EditText
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.complete.CompleteActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugAdActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugPanelAltActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugPrefs
import app.dialog.ConfirmDialogFragment
import app.filetransfer.util.PrefsUtil
import camera.FlashHandler
import com.my.target.A_2
import com.my.target.L_2
import com.my.target.n_2
import com.my.target.s0_2
import com.my.target.t_2
import consent2.ConsentConfig
import feedback.FeedbackDialog
import inputs.ClearableInputView
import logging.ParserLog
import nativeads.NativeAd
import nativeads.NativeCardHolder
import nativeads.StatsSender
import strings.StringDecoder
import torch.TorchPanel

class ActionClickListener(private val host: Any?, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> { // DebugAdActivity: open completion screen
                val activity = host as DebugAdActivity
                activity.intent = Intent(activity, CompleteActivity::class.java).apply {
                    putExtra(StringDecoder.decode("", ""), 1)
                    putExtra(StringDecoder.decode("", ""), true)
                    putExtra(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                }
                activity.startActivity(activity.intent)
            }
            1 -> { // DebugPanelAltActivity: save test device
                val activity = host as DebugPanelAltActivity
                val text = (activity.inputField.value as EditText).text.toString().trim()
                if (text.isNotEmpty()) {
                    val builder = ConsentConfig.ConfigBuilder(App.instance!!.applicationContext)
                    builder.testDeviceIds.add(text)
                    builder.build()
                    DebugPrefs.holder.getInstance(activity.context)
                    PrefsUtil.getInstance(App.instance!!.applicationContext)
                        .putString(StringDecoder.decode("", ""), text)
                }
                activity.dismiss()
            }
            2 -> { // ConfirmDialogFragment: close dialog and exit MainActivity
                val dialog = host as ConfirmDialogFragment
                try {
                    dialog.g0(true, false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val callback = dialog.actionCallback
                if (callback != null) {
                    val act = callback.activity as MainActivity
                    act.finish()
                }
            }
            3 -> { // FeedbackDialog: second picker option
                val dialog = host as FeedbackDialog
                val config = dialog.dialogConfig
                val act = config!!.context
                act.B(config.index)
                dialog.dismiss()
            }
            4 -> { // TorchPanel: toggle flash
                val panel = host as TorchPanel
                val controller = panel.cameraController
                if (controller != null) {
                    val nextState = !panel.flashButton.isSelected
                    synchronized(controller) {
                        val holder = controller.cameraHolder ?: return

                        val params = holder.camera.getParameters()

                        var currentState = false
                        if (params != null) {
                            val mode = params.getFlashMode()
                            currentState = Camera.Parameters.FLASH_MODE_ON == mode || Camera.Parameters.FLASH_MODE_TORCH == mode
                        }

                        if (nextState != currentState) {
                            // Stop the running handler while parameters change and restart it afterwards
                            var flash = controller.flashRunnable
                            if (flash != null) {
                                flash.stop()
                                controller.flashRunnable = null
                            }

                            controller.flashState = nextState
                            val helper = controller.paramsHelper
                            val cam2 = holder.camera
                            val params2 = cam2.getParameters()
                            helper.setFlashMode(params2, nextState, false)
                            cam2.setParameters(params2)

                            if (flash != null) {
                                flash = FlashHandler(controller.context, holder.camera)
                                controller.flashRunnable = flash
                                flash.start()
                            }

                            val cb = controller.readyStateCallback
                            if (cb != null) {
                                (cb.panel as TorchPanel).flashButton.isSelected = nextState
                            }
                        }
                    }
                }
            }
            5 -> {
                val l = (host as n_2).p
                if (l != null) {
                    (l as A_2.b_2).a(1)
                }
            }
            6 -> {
                val banner = host as t_2
                banner.e.a(1, v!!)
            }
            7 -> {
                val slot = host as s0_2
                slot.g.a(2, v!!)
            }
            8 -> { // native card click inside the recycler
                selectInRecyclerView(host, v!!)
            }
            else -> { // ClearableInputView: clear text
                val view = host as ClearableInputView
                val et = view.inputField
                if (et != null) {
                    val text: Editable? = et.getText()
                    if (text != null) text.clear()
                    view.refresh()
                }
            }
        }
    }

    companion object {
        private fun selectInRecyclerView(host: Any?, view: View?) {
            val holder = host as NativeCardHolder
            val container = holder.listener.`this$0`

            if (!container.F0 && container.isClickable) {
                val lm = container.C0
                val itemView = lm.findContainingItemView(view!!)
                if (itemView != null && container.G0 != null) {
                    val pos = lm.getPosition(itemView)
                    if (pos >= 0) {
                        val slot = (container.G0 as L_2.a_2).a
                        ParserLog.log(null, "NativeAdEngine: Click on native card received")
                        val engine = slot.d
                        val list = engine.getItems()

                        if (pos >= 0 && pos < list.size) {
                            slot.b(list[pos] as NativeAd, null, 1, itemView.context)
                        }

                        val ctx = itemView.context
                        if (ctx != null) {
                            StatsSender.send(engine.slotId, "click", 2, ctx)
                        }
                    }
                }
            }
        }
    }
}
