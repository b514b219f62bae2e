/*
 * Lays out receipt text into fixed-width byte lines, lets the user pick a bonded Bluetooth printer
 * from a dialog, connects to it through the shared PrinterConnector and sends print jobs. start
 * checks that Bluetooth is on and opens the device dialog. A tapped entry yields a MAC address
 * that connect passes to the connector's binder, and the connect callbacks keep the connector's
 * connected flag and the status view in step. buildPrintData turns one row of PrintCells into one
 * or more padded lines, wrapping text that doesn't fit its cell. print sends only when the
 * connector reports a connection, and callback reports the result.
 */
package com.valbevik.zspfsc.service.ui.print.posprinter;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.ui.print.bean.PrintCell;
import com.valbevik.zspfsc.service.util.ToastUtil;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Set;

import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.UiExecute;

/**
 * 蓝牙打印小票机
 */

public class BluetoothPrinter {
    /**
     * Width in bytes of each line that newLine creates, including the trailing newline byte, so 31
     * bytes are usable at the default.
     */
    private int lineWidth = 32;// 单行32个字符
    private final char paddingChar = ' ';

    private Activity activity;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Process-wide connector shared by every BluetoothPrinter; connect and print go through its
     * binder and connected flag.
     */
    public PrinterConnector connection;
    /**
     * Result handler for print jobs; the constructor's default only shows a toast, and setCallback
     * replaces it.
     */
    private UiExecute callback;

    private ArrayAdapter<String> deviceAdapter;
    /**
     * Backing list of the device dialog's adapter; each entry is the device name, a newline and
     * the MAC address, and showDeviceList clears and refills it on every call.
     */
    private ArrayList<String> deviceNames = new ArrayList<>();
    private AlertDialog dialog;
    private View view;
    private ListView deviceListView;
    /**
     * 状态显示
     */
    private TextView statusView;

    /**
     * 初始化蓝牙打印机
     *
     * @param statusView 状态显示框
     */
    public BluetoothPrinter(Activity activity, TextView statusView) {
        this.activity = activity;
        this.statusView = statusView;
        // 得到单例设备连接对象
        connection = PrinterConnector.getInstance(activity);
        callback = new UiExecute() {

            @Override
            public void onfailed() {
                ToastUtil.showShortRes(activity, R.string.fx_send_failed);
            }

            @Override
            public void onsucess() {
                ToastUtil.showShortRes(activity, R.string.fx_send_success);
            }
        };
    }

    /**
     * 构造打印内容
     *
     * @param lineIndex 从0开始，这是第几个打印行
     * @param lines 目前已经生成的打印行内容
     * @param printCells 传入的打印项
     */
    private ArrayList<byte[]> fillColumns(int lineIndex, ArrayList<byte[]> lines, PrintCell... printCells) {
        if (lines == null) {
            lines = new ArrayList<byte[]>();
        }
        if (printCells == null || printCells.length == 0) {
            return lines;
        }
        // Each cell is written into the line at lineIndex, and a padded line is created and
        // appended when the list is still too short; cells that don't fit recurse so their
        // overflow lands on lineIndex + 1 and possibly later lines.
        for (PrintCell cell : printCells) {
            // 获取当前行
            byte[] line;
            if (lines.size() > lineIndex) {
                line = lines.get(lineIndex);
            } else {
                line = newLine(lineWidth);
                lines.add(line);
            }
            // 得到要打印的内容数组
            byte[] txtBytes = cell.text.getBytes(Charset.forName(""));
            // Text as long as the cell or longer is cut by splitLine with a limit of width - 2;
            // the first part is placed on this line and the rest is laid out again one line lower,
            // so a long rest wraps over several lines.
            if (txtBytes.length >= cell.width) {// 没有宽度可填充了，那么就换行，切割
                String[] ss = splitLine(new String(txtBytes, Charset.forName("")), cell.width - 2);
                fillColumns(lineIndex, lines, new PrintCell(cell.start, ss[0], cell.width, cell.align));
                fillColumns(lineIndex + 1, lines, new PrintCell(cell.start, ss[1], cell.width, cell.align));
            } else {
                // left is the free space in the cell, cell.start picks the placement and
                // cell.align is added as a column offset. For width 10 and 4 text bytes left is 6,
                // so start 0 copies at align, start 2 at 6 + align and any other start at 3 +
                // align. The offset plus the text length must stay within lineWidth, or arraycopy
                // throws IndexOutOfBoundsException.
                int left = cell.width - txtBytes.length;// 如果没有这么长，开始判断对齐方式
                int offsetStart = left / 2 + cell.align;
                // 从文字行的左边开始拷贝
                if (cell.start == 0) {
                    System.arraycopy(txtBytes, 0, line, cell.align, txtBytes.length);
                } else if (cell.start == 2) {
                    // 从文字行的右边开始拷贝
                    System.arraycopy(txtBytes, 0, line, left + cell.align, txtBytes.length);
                } else {// 从中间拷贝
                    System.arraycopy(txtBytes, 0, line, offsetStart, txtBytes.length);
                }
            }


        }

        return lines;
    }

    /**
     * 获取一个新的行，并给结尾设置换行
     */
    private byte[] newLine(int width) {
        // Every byte starts as the padding space and the last one becomes a newline, so width must
        // be at least 1.
        byte[] bytes = new byte[width];
        for (int j = 0; j < width; j++) {
            bytes[j] = (byte) paddingChar;
        }
        bytes[width - 1] = (byte) '\n';
        return bytes;
    }

    /**
     * 判断是否是宽字符（中文）
     */
    private boolean isWide(char c) {
        String s = String.valueOf(c);
        // A character counts as wide when its encoding takes more than one byte.
        return s.getBytes(Charset.forName("")).length > 1;
    }

    /**
     * 连接蓝牙，默认连接成功和异常的提示
     *
     * @param macAddress
     */
    private void connect(String macAddress) {
        // The connection runs through the service binder, so PrinterConnector must already have
        // received onServiceConnected. Results arrive in the callbacks, which update the shared
        // connected flag and the status view.
        connection.binder.connectBtPort(macAddress, new UiExecute() {
            @Override
            public void onfailed() {
                connection.setConnected(false);
                ToastUtil.showShortRes(activity, R.string.fx_con_failed);
                if (null != statusView) {
                    statusView.setText("");
                }
            }

            @Override
            public void onsucess() {
                connection.setConnected(true);
                ToastUtil.showShortRes(activity, R.string.fx_con_success);
                if (null != statusView) {
                    showConnected(statusView);
                }

                // 接收打印机回传数据，失败时视为连接已断开
                connection.binder.acceptdatafromprinter(new UiExecute() {
                    @Override
                    public void onfailed() {
                        connection.setConnected(false);
                        if (null != statusView) {
                            statusView.setText("");
                        }
                        ToastUtil.showShortRes(activity, R.string.fx_con_has_discon);
                    }

                    @Override
                    public void onsucess() {

                    }
                });
            }
        });
    }

    private void checkBluetooth() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // When Bluetooth is off, only the enable request with request code 1 is made and no dialog
        // is shown, so showDeviceList has to be called once Bluetooth is on.
        if (!bluetoothAdapter.isEnabled()) {
            Intent turnOnIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(turnOnIntent, 1);
        } else {
            showDeviceList();
        }
    }

    /**
     * 检查蓝牙并选择打印机
     */
    public void start() {
        checkBluetooth();
    }

    /**
     * 构造打印数据
     *
     * @param printCells 打印的小格子，这是一个单行
     */
    public ArrayList<byte[]> buildPrintData(PrintCell... printCells) {
        ArrayList<byte[]> data = new ArrayList<>();
        data = fillColumns(0, data, printCells);
        return data;
    }

    public Context getContext() {
        // Returns the application context, not the activity.
        return activity.getApplication();

    }

    /**
     * 分割一行
     *
     * @param line          传入的完整一行
     * @param contentLength 实际应该对应打印的长度
     */
    private String[] splitLine(String line, int contentLength) {
        StringBuilder front = new StringBuilder();
        String[] out = new String[2];
        // For each wide character the limit drops by one because it takes two bytes, and if the
        // lowered limit equals the current index that character is left for the second part. With
        // limit 4 and five wide characters, index 0 is appended and the limit becomes 3, then
        // index 1 is appended and it becomes 2, and the loop stops with two characters in front
        // and three in out[1].
        for (int i = 0; i < contentLength; i++) {
            char c = line.charAt(i);
            if (isWide(c)) { // 宽字符占两个字节，可容纳的字符数减1
                if (i != --contentLength) {
                    front.append(c);
                }// 否则这个字符已经越过边界，留到下一行
            } else {
                front.append(c);
            }
        }
        out[0] = front.toString();
        // The second part starts at the final limit, so it holds everything the first part didn't
        // take.
        out[1] = line.substring(contentLength);
        return out;
    }

    // 分隔符
    public byte[] repeatLine(String erp, int lineweight) {
        // Builds erp repeated lineweight times plus a newline, so ("-", 3) gives "---\n" and a
        // lineweight below 1 gives just the newline; getBytes uses the platform default charset.
        String out = "";
        for (int i = 1; i <= lineweight; i++) {
            out = out + erp;
        }
        out = out + "\n";
        return out.getBytes();
    }

    /**
     * 打印数据
     *
     * @param processData
     */
    public void print(ProcessData processData) {
        // A null job only shows the error toast. A job is also dropped with a toast when the
        // connector's flag says not connected, which depends on the connect callbacks keeping that
        // flag current.
        if (processData == null) {
            ToastUtil.showShortRes(activity, R.string.fx_printer_error);
            return;
        }
        if (connection.isConnected())
            connection.binder.writeDataByYouself(callback, processData);
        else
            ToastUtil.showShortRes(activity, R.string.fx_not_con_printer);

    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void showConnected(TextView statusvier) {
        statusvier.setText("打印机连接成功");
    }

    /**
     * 设置打印机操作反馈
     *
     * @param callback
     */
    public void setCallback(UiExecute callback) {
        this.callback = callback;
    }

    /**
     * 选择连接打印机弹窗
     */
    public void showDeviceList() {
        // Discovery is started, but the list below holds only bonded devices.
        if (!bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.startDiscovery();
        }

        view = LayoutInflater.from(activity).inflate(R.layout.layout_printer_list, null, false);
        deviceAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, deviceNames);
        deviceListView = (ListView) view.findViewById(R.id.listView1);
        deviceListView.setAdapter(deviceAdapter);
        dialog = new AlertDialog.Builder(activity).setTitle("").setView(view).create();
        dialog.show();

        // Tapping an entry stops discovery, closes the dialog and connects to the last 17
        // characters of the entry, which is the length of a colon-separated MAC address; any
        // exception is only printed.
        deviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                try {
                    if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
                        bluetoothAdapter.cancelDiscovery();
                    }
                    String info = deviceNames.get(position);
                    dialog.cancel();
                    info = info.substring(info.length() - 17); // 获取MAC地址，截取字符串
                    connect(info);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        Set<BluetoothDevice> bluetoothDevices = bluetoothAdapter.getBondedDevices();
        // Clearing before refilling keeps repeated calls from stacking duplicates; the adapter
        // reads this same list, so notifyDataSetChanged makes the dialog show the new entries.
        deviceNames.clear();
        if ((null != bluetoothAdapter) && (bluetoothAdapter.isDiscovering())) {
            deviceAdapter.notifyDataSetChanged();
        }
        if (bluetoothDevices.size() > 0) {
            for (BluetoothDevice dev : bluetoothDevices) {
                deviceNames.add(dev.getName() + "\n" + dev.getAddress());
                deviceAdapter.notifyDataSetChanged();
            }
        } else {
            // With no bonded devices, a single placeholder text is shown instead.
            deviceNames.add("No can be matched to use bluetooth");
            deviceAdapter.notifyDataSetChanged();
        }
    }

}
