/*
 * Runs an insecure RFCOMM server under the adapter's own name and gives each accepted client the
 * current ShareData text, closing that client right after the write. The listening socket is also
 * stored in AppHelpers.socket. The loop ends when a client connects while the shared text is null,
 * or when an exception escapes. In the exception case the stored socket is closed and the field
 * cleared.
 */
package app.download;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;

import java.io.BufferedOutputStream;
import java.util.UUID;

import app.ads.util.AdUtils;
import app.util.AppHelpers;
import app.filetransfer.util.PermissionUtil;
import strings.StringDecoder;
public final class BluetoothServerTask implements Runnable
{
    @Override
    public final void run() {
        try {
            final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // Without a Bluetooth adapter or the permission, run returns without listening.
            if (adapter != null) {
                final String[] permissions = PermissionUtil.permissions;
                if (PermissionUtil.PermissionChecker.hasPermissionForActivity(null)) {
                    final BluetoothServerSocket socket = adapter.listenUsingInsecureRfcommWithServiceRecord(adapter.getName(), UUID.fromString(StringDecoder.decode("", "")));
                    AppHelpers.socket = socket;
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    // Send the shared text to every client until it is cleared
                    while (true) {
                        // Blocks until a client connects. If the server socket is closed
                        // elsewhere, this throws and control lands in the catch below.
                        final BluetoothSocket accept = socket.accept();
                        final ShareData instance = ShareData.instance;
                        // The text is checked once per connection, so clearing it stops the server
                        // only when the next client arrives, and that client gets nothing.
                        if (instance.text == null) {
                            StringDecoder.decode("", "");
                            StringDecoder.decode("", "");
                            accept.close();
                            socket.close();
                            return;
                        }
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        try {
                            final BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(accept.getOutputStream());
                            // Writes the whole text with the platform default charset and no
                            // terminator, so the client reads until the connection closes.
                            final byte[] bytes = instance.text.getBytes();
                            bufferedOutputStream.write(bytes, 0, bytes.length);
                            bufferedOutputStream.flush();
                        }
                        finally {
                            // The client is closed even if the write fails. That exception then
                            // leaves the loop and reaches the outer catch.
                            accept.close();
                        }
                    }
                }
            }
        }
        catch (Exception ex) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            ex.printStackTrace();
            if (AppHelpers.socket != null) {
                AdUtils.closeQuietly(AppHelpers.socket);
                AppHelpers.socket = null;
            }
        }
    }
}
