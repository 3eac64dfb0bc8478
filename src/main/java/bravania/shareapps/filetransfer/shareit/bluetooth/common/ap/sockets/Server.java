package bravania.shareapps.filetransfer.shareit.bluetooth.common.ap.sockets;

import app.util.AppHelpers;

import app.download.ServerListener;
import app.download.BluetoothServerTask;
import app.download.ClientAcceptor;
import app.download.SocketTask;
import app.download.SocketClient;
import app.download.RequestAcceptor;
import app.download.FileSender;
import app.download.ConnectionServer;
import app.download.ShareClientTask;
import app.download.BluetoothConnectTask;
import app.download.SocketSendTask;

import app.ads.util.AdUtils;

import app.transfer.share.GroupStore;
import app.transfer.share.TransferFile;
import app.transfer.share.FileGroup;
import app.transfer.share.TransferListener;
import app.transfer.share.TransferEvents;

import app.shareutil.ThreadUtils;
import app.shareutil.TaskExecutor;

import app.wifi.hotspot.HotspotManager;

import app.logging.LogWriter;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.IBinder;

import bravania.shareapps.filetransfer.shareit.bluetooth.R;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send.SendActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.filetransfer.util.NotificationUtils;

public class Server extends Service implements TransferListener {
    public static final ArrayList<SocketTask> activeTasks = new ArrayList<>();

    public static String groupToJson(String groupName) throws JSONException {
        FileGroup group = GroupStore.instance.findGroup(groupName);
        if (group == null) return null;
        String id = group.name;

        JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("size", group.getTotalSize());

        JSONArray arr = new JSONArray();
        for (TransferFile task : group.files) {
            JSONObject taskJson = new JSONObject();
            taskJson.put("name", task.fileName);
            taskJson.put("id", task.groupName);
            taskJson.put("size", task.totalBytes);
            taskJson.put("type", task.mediaType);
            taskJson.put("t_type", task.progress);
            taskJson.put("origin_path", task.thumbPath);
            taskJson.put("host", task.owner);
            arr.put(taskJson);
        }
        json.put("list", arr);

        return json.toString();
    }

    public static void startApServer(int controlPort, int dataPort) {
        ConnectionServer controlTask = new ConnectionServer();
        controlTask.port = controlPort;
        activeTasks.add(controlTask);
        ThreadUtils.getInstance().execute(controlTask);

        RequestAcceptor dataTask = new RequestAcceptor();
        dataTask.port = dataPort;
        activeTasks.add(dataTask);
        ThreadUtils.getInstance().execute(dataTask);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        TransferEvents.listeners.add(this);
    }

    @Override
    public final void onDestroy() {
        try {
            stopForeground(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        LogWriter.logDefault("server service destroyed!");
        closeAllSockets();
        TransferEvents.listeners.remove(this);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if ("ap_server_new".equals(intent.getAction())) {
                startApServer(intent.getIntExtra("send_port", 0), intent.getIntExtra("msg_port", 0));
            } else if ("send_list_header".equals(intent.getAction())) {
                String host = intent.getStringExtra("host");
                int port = intent.getIntExtra("port", 0);
                String groupName = intent.getStringExtra("groupId");

                try {
                    String request = groupToJson(groupName);
                    if (request != null) {
                        SocketClient taskClient = new SocketClient();
                        taskClient.host = host;
                        taskClient.port = port;
                        taskClient.request = request;
                        taskClient.server = this;
                        activeTasks.add(taskClient);
                        ThreadUtils.getInstance().execute(taskClient);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if ("open_accept_server".equals(intent.getAction())) {
                ServerListener serverListener = new ServerListener();
                activeTasks.add(serverListener);
                ThreadUtils.getInstance().execute(serverListener);
            } else if ("connect_accept_server".equals(intent.getAction())) {
                String message = intent.getStringExtra("userInfo");
                String host = intent.getStringExtra("host");
                ShareClientTask task = new ShareClientTask();
                task.host = host;
                task.message = message;
                task.server = this;
                activeTasks.add(task);
                ThreadUtils.getInstance().execute(task);
            } else if ("send_group".equals(intent.getAction())) {
                String groupName = intent.getStringExtra("groupId");
                int port = intent.getIntExtra("port", 0);
                String host = intent.getStringExtra("host");

                FileGroup group = GroupStore.instance.findGroup(groupName);

                if (group != null && group.files != null) {
                    for (TransferFile task : group.files) {
                        if (task != null) {
                            FileSender sender = new FileSender();
                            sender.host = host;
                            sender.task = task;
                            sender.port = port;
                            activeTasks.add(sender);
                            TaskExecutor.executor.execute(sender);
                        }
                    }
                }
            } else if ("open_cmd_server".equals(intent.getAction())) {
                int port = intent.getIntExtra("port", 0);
                ClientAcceptor clientAcceptor = new ClientAcceptor();
                clientAcceptor.port = port;
                activeTasks.add(clientAcceptor);
                ThreadUtils.getInstance().execute(clientAcceptor);
            } else if ("connect_cmd_server".equals(intent.getAction())) {
                if (intent.getBooleanExtra("is_exit_key", false)) {
                    try {
                        stopForeground(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                String host = intent.getStringExtra("host");
                int port = intent.getIntExtra("port", 0);
                String message = intent.getStringExtra("cmd");
                SocketSendTask task = new SocketSendTask();
                task.host = host;
                task.message = message;
                task.port = port;
                activeTasks.add(task);
                ThreadUtils.getInstance().executor.execute(task);
            } else if ("shutdown_all_sockets".equals(intent.getAction())) {
                closeAllSockets();
            } else if ("connect_bt_pwd".equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra("device");
                BluetoothConnectTask task = new BluetoothConnectTask();
                task.device = device;
                ThreadUtils.getInstance().execute(task);
            } else if ("bluetooth_server".equals(intent.getAction())) {
                if (AppHelpers.socket == null) {
                    BluetoothServerTask task = new BluetoothServerTask();
                    ThreadUtils.getInstance().execute(task);
                }
            } else if ("send_single_task".equals(intent.getAction())) {
                String taskId = intent.getStringExtra("task_id");
                String groupId = intent.getStringExtra("group_id");
                int port = intent.getIntExtra("port", 0);
                String host = intent.getStringExtra("host");

                FileGroup group = GroupStore.instance.findGroup(groupId);

                TransferFile selectedTask = null;
                if (group != null && group.files != null) {
                    for (TransferFile t : group.files) {
                        if (t.groupName.equals(taskId)) {
                            selectedTask = t;
                            break;
                        }
                    }
                }
                if (selectedTask != null) {
                    FileSender sender = new FileSender();
                    sender.host = host;
                    sender.task = selectedTask;
                    sender.port = port;
                    activeTasks.add(sender);
                    TaskExecutor.executor.execute(sender);
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public final synchronized void closeAllSockets() {
        for (SocketTask task : activeTasks) {
            AdUtils.closeQuietly(task);
        }
        activeTasks.clear();
        if (AppHelpers.socket != null) {
            AdUtils.closeQuietly(AppHelpers.socket);
            AppHelpers.socket = null;
        }
    }

    @Override
    public final void onFileAdded(TransferFile task) {
    }

    @Override
    public final void onFileDeleted(TransferFile task) {
    }

    @Override
    public final void onFileStarted(TransferFile task) {
        if (!HotspotManager.getInstance().enabled) {
            NotificationUtils.startForegroundCompat(this, "hotspot_send_notification", 112, SendActivity.class, R.string.send_files, false);
        }
    }

    @Override
    public final void onFileSaved(TransferFile task) {
    }

    @Override
    public final void onFileStatusChanged(TransferFile task) {
    }

    @Override
    public final void onGroupRemoved(String groupId) {
    }

    @Override
    public final void onAllFinished() {
    }

    @Override
    public final void onFileMessage(TransferFile task, String message) {
    }
}
