/*
 * Base for activities that inflate the layout from getLayoutId, initialise ContextHolder with the
 * application context and register with the default EventBus, so that a posted CloseEvent finishes
 * the activity on the main thread.
 */
package bravania.shareapps.filetransfer.shareit.bluetooth.base

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import bravania.shareapps.filetransfer.shareit.bluetooth.common.CloseEvent
import bravania.shareapps.filetransfer.shareit.bluetooth.core.ContextHolder

import f.x.v

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getLayoutId runs here, before a subclass's own onCreate code after super, so it must not
        // depend on state that code sets.
        setContentView(getLayoutId())
        ContextHolder.init(applicationContext)
        // A registration failure is printed and swallowed, so the activity still opens but does
        // not receive CloseEvent.
        try {
            /**
             * 在Activity中注册EventBus
             */
            EventBus.getDefault().register(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        /**
         * 在Activity中取消EventBus的注册
         */
        v.b(this)
    }

    abstract fun getLayoutId(): Int

    //定义处理接收方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: CloseEvent) {
        finish()
    }
}
