package app.search.callbacks

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.security.IntegrityCheck
import app.security.IntegrityCheck as ChecksumVerifier
import app.security.IntegrityCheck as SignatureCheck
import app.theme.ThemeManager
import app.theme.ThemeMode
import analytics.Analytics
import app.core.AppContextHolder
import session.SessionHelper
import strings.StringDecoder
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity
import java.util.Arrays

class DrawerListener(private val activity: MainActivity) : DrawerLayout.DrawerListener {
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

    override fun onDrawerStateChanged(newState: Int) {}

    override fun onDrawerOpened(drawerView: View) {
        MainActivity.updateTabColors(activity)
    }

    override fun onDrawerClosed(drawerView: View) {
        if (activity.pendingThemeSwitch) {
            when (ThemeManager.getInstance(activity).theme) {
                ThemeMode.DARK -> {
                    // compare part of the stored value with the expected one,
                    // either a random-length prefix or the whole of it
                    try {
                        val ck = IntegrityCheck.read(activity).substring(906, 937)
                        val bytes = ck.toByteArray()
                        val expected = "e1819b7ab8e7257f1f5afab74e7db3d".toByteArray()
                        if (System.currentTimeMillis() % 2 == 0L) {
                            val limit = IntegrityCheck.random.nextInt(bytes.size / 2)
                            var index = 0
                            var result: Int
                            while (true) {
                                if (index > limit) {
                                    result = 134217728
                                    break
                                }
                                if (bytes[index] != expected[index]) {
                                    result = 16
                                    break
                                }
                                index++
                            }
                            if ((result xor 0x8000000) != 0) {
                                IntegrityCheck.fail()
                            }
                        } else if (!Arrays.equals(expected, bytes)) {
                            IntegrityCheck.fail()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        IntegrityCheck.fail()
                    }
                    SessionHelper.refresh(activity)
                    val s = StringDecoder.decode("", "")
                    val s1 = StringDecoder.decode("", "")
                    Analytics.logEvent(AppContextHolder.context, s, s1)
                    ThemeManager.getInstance(activity).setTheme(activity, ThemeMode.LIGHT)
                }
                ThemeMode.LIGHT -> {
                    try {
                        val ck3 = SignatureCheck.read(activity).substring(1646, 1677)
                        val bytes = ck3.toByteArray()
                        val expected = "8ea92dcb003a356973e54341d689f2c".toByteArray()
                        if (System.currentTimeMillis() % 2 == 0L) {
                            val limit = SignatureCheck.random.nextInt(bytes.size / 2)
                            var index = 0
                            var result: Int
                            while (true) {
                                if (index > limit) {
                                    result = 134217728
                                    break
                                }
                                if (bytes[index] != expected[index]) {
                                    result = 16
                                    break
                                }
                                index++
                            }
                            if ((result xor 0x8000000) != 0) {
                                SignatureCheck.fail()
                            }
                        } else if (!Arrays.equals(expected, bytes)) {
                            SignatureCheck.fail()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        SignatureCheck.fail()
                    }
                    try {
                        val ck2 = ChecksumVerifier.read(activity).substring(1020, 1051)
                        val bytes = ck2.toByteArray()
                        val expected = "4799a526419485ab2d96234e0f7f2dd".toByteArray()
                        if (System.currentTimeMillis() % 2 == 0L) {
                            val limit = ChecksumVerifier.random.nextInt(bytes.size / 2)
                            var index = 0
                            var result: Int
                            while (true) {
                                if (index > limit) {
                                    result = 134217728
                                    break
                                }
                                if (bytes[index] != expected[index]) {
                                    result = 16
                                    break
                                }
                                index++
                            }
                            if ((result xor 0x8000000) != 0) {
                                ChecksumVerifier.fail()
                            }
                        } else if (!Arrays.equals(expected, bytes)) {
                            ChecksumVerifier.fail()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ChecksumVerifier.fail()
                    }
                    val s = StringDecoder.decode("", "")
                    val s1 = StringDecoder.decode("", "")
                    Analytics.logEvent(AppContextHolder.context, s, s1)
                    ThemeManager.getInstance(activity).setTheme(activity, ThemeMode.DARK)
                }
            }
            (activity.flagView.value as SwitchCompat).isChecked = ThemeManager.getInstance(activity).isDark
        }
        MainActivity.updateTabColors(activity)
    }
}
