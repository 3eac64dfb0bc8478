package app.download;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.channels.spi.AbstractInterruptibleChannel;
import java.util.HashMap;
import java.util.Map;

import app.shareutil.ThreadUtils;
import app.logging.LogWriter;
import strings.StringDecoder;
import app.ads.util.AdUtils;

public final class ConnectionServer extends SocketTask {
    public static final HashMap<String, SocketTask> tasks = new HashMap<>();
    public ServerSocketChannel serverChannel;
    public int port;
    
    @Override
    public final void close() {
        HashMap<String, SocketTask> workers = tasks;

        try {
            if (this.serverChannel != null) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                LogWriter.logDefault(StringDecoder.decode("", ""));
                this.serverChannel.close();
            }

            try {
                for (Map.Entry<String, SocketTask> entry : workers.entrySet()) {
                    AdUtils.closeQuietly(entry.getValue());
                }
            } catch (Exception e) {
            }

            workers.clear();
        } catch (Exception e) {
        }
    }

    @Override
    public final void run() {
        this.serverChannel = null;

        try {
            this.serverChannel = ServerSocketChannel.open();
            this.serverChannel.socket().setReuseAddress(true);
            this.serverChannel.socket().bind(new InetSocketAddress(this.port));
            this.serverChannel.configureBlocking(true);
        } catch (Exception e) {
            e.printStackTrace();
            // Not bound (e.g. the port is busy): close the channel so the loop below ends
            AdUtils.closeQuietly(this.serverChannel);
        }

        while (true) {
            AbstractInterruptibleChannel ch = this.serverChannel;
            if (ch == null || !ch.isOpen()) {
                return;
            }

            try {
                if (this.serverChannel.socket().isBound()) {
                    SocketChannel connectionChannel = this.serverChannel.accept();
                    connectionChannel.configureBlocking(false);
                    connectionChannel.socket().setTcpNoDelay(true);

                    final ThreadUtils tu = ThreadUtils.getInstance();
                    final DownloadHandler dh = new DownloadHandler();

                    dh.buffer = ByteBuffer.allocate(8192);
                    dh.channel = connectionChannel;
                    dh.manager = this;

                    tu.getClass();
                    ThreadUtils.workerPool.execute(dh);
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    LogWriter.logDefault(StringDecoder.decode("", ""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
