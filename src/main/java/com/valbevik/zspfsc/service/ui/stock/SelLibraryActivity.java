/*
 * Lets the user put the goods of one stock batch into storage locations. The goods come from the
 * intent, minus any already flagged as stored. Two option pickers choose the current good and a
 * storage room or area, and the area's locations are shown in a SeatTable where up to six can be
 * checked. The send button opens a dialog with one quantity field per checked location, and the
 * filled-in quantities are posted through the presenter. Presenter results arrive as codes: 3 for
 * storage rooms, 4 for location rows and 5 for a finished update, after which the stored good is
 * dropped and the screen resets to the first remaining good.
 */
package com.valbevik.zspfsc.service.ui.stock;

import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxPresenterActivity;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.request.stock.StockManageRequest;
import com.valbevik.zspfsc.service.ui.goods.bean.BeDefaultGoods;
import com.valbevik.zspfsc.service.ui.stock.bean.BeCreateStock;
import com.valbevik.zspfsc.service.ui.stock.bean.BeStockGoods;
import com.valbevik.zspfsc.service.ui.stock.bean.BeStorageRoom;
import com.valbevik.zspfsc.service.ui.stock.bean.StorageRoomLocListBean;
import com.valbevik.zspfsc.service.ui.stock.bean.StorageRoomLocListBeanX;
import com.valbevik.zspfsc.service.ui.stock.view.SeatTable;
import com.valbevik.zspfsc.service.util.ToastUtil;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.MoneyFormat;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.watcher.NamedTextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择库存
 */
public class SelLibraryActivity extends FxPresenterActivity<StockManageRequest> {

    @BindView(R.id.tool_right)
    TextView toolRight;
    @BindView(R.id.tvLibTime)
    TextView tvLibTime;
    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R.id.tvLibrary)
    TextView tvLibrary;
    @BindView(R.id.tv_library_txt)
    TextView tvLibraryTxt;
    @BindView(R.id.btn_send)
    TextView btnSend;

    /**
     * Goods still to be stored, filtered in onCreate; it shrinks by one entry after each
     * successful update.
     */
    private ArrayList<BeStockGoods> stockGoods;
    private OptionsPickerView goodsPicker, libraryPicker;
    /**
     * Index into stockGoods of the good being stored; set by the goods picker and reset to 0 after
     * each update.
     */
    private int selectedIndex;
    /**
     * Room and deepest selected area from the library picker, kept so the location query can be
     * repeated after an update; locationId is null when only a room was resolved.
     */
    private String storageRoomId;
    private String locationId;
    /**
     * Created on first use and then reused; its quantity rows are rebuilt on every opening.
     */
    private CommonDialog inputDialog;
    /**
     * Batch tag from the intent "_tag" extra, handed to the history screen as its "_ids" extra.
     */
    private String stockTag;
    /**
     * One field per entry of selectedLocations, in the same order, each tagged with its location
     * id; read both by the dialog check and by submitStock.
     */
    private List<EditText> numberEditTexts = new ArrayList<>();

    /**
     * Needs at least one checked location; otherwise it only shows a toast and opens nothing.
     */
    private void initDialog() {
        if (selectedLocations.size() == 0) {
            ToastUtil.showShort(this, "请选择入库仓位");
            return;
        }
        if (inputDialog == null) {
            inputDialog = new CommonDialog(this) {
                @Override
                public void onPositiveClick(int id) {
                    dismiss();
                }

                @Override
                public void onNegativeClick(int id) {
                    // A first press (id 0) sums the fields and checks the total against the good's
                    // stock; any other id, such as the code 1 set after a mismatch warning, closes
                    // and submits without checking again.
                    if (id == 0) {
                        double totalInputCount = 0.0;
                        for (EditText edNumber : numberEditTexts) {
                            // Example: fields "3" and "2" sum to 5; with a stock of "5" the
                            // difference is 0 and the entry is submitted at once, while "3" and
                            // "1" give -1 and bring up the warning instead.
                            totalInputCount = MoneyFormat.add2(NumberParser.toDouble(edNumber.getText().toString()), totalInputCount).doubleValue();
                        }
                        if (totalInputCount == 0.0) {
                            ToastUtil.showShort(SelLibraryActivity.this.context, "请输入入仓数量");
                        } else {
                            double stockCount = NumberParser.toDouble(stockGoods.get(selectedIndex).getStock());
                            double s = MoneyFormat.subtract2(totalInputCount, stockCount).doubleValue();
                            if (s == 0.0) {
                                submitStock();
                                dismiss();
                            } else {
                                // The dialog stays open with the warning shown, and the action
                                // code switches to 1, so the next confirm press takes the
                                // submit-anyway branch.
                                inputDialog.getMessageView().setVisibility(View.VISIBLE);
                                inputDialog.setMessage(" 入仓数量和需要入库数量不符，是否仍然提交？");
                                inputDialog.setActionCode(1);
                            }
                        }
                    } else {
                        dismiss();
                        submitStock();
                    }
                }

                @Override
                public boolean shouldDismissOnClick() {
                    return false;
                }
            };
            // The warning text is styled once, when the dialog is first built.
            inputDialog.getMessageView().setTextColor(ContextCompat.getColor(this, R.color.fx_holo_red_light));
            inputDialog.getMessageView().setGravity(Gravity.LEFT);
        }

        LinearLayout viewGroup= inputDialog.getContentPanel();
        numberEditTexts.clear();
        // Keeps the panel's first child and removes the rows left from the previous opening, so
        // the rows match the current selection.
        if(viewGroup.getChildCount()>1){
            viewGroup.removeViews(1,viewGroup.getChildCount()-1);
        }
        String defaultNumber;
        // With a single location, the field is prefilled with the good's whole stock, so it can be
        // confirmed as is; with several locations, every field starts empty.
        if (selectedLocations.size() == 1) {
            defaultNumber = stockGoods.get(selectedIndex).getStock();
        } else {
            defaultNumber = "";
        }
        for(StorageRoomLocListBean listBean:selectedLocations){
            View childview=getLayoutInflater().inflate(R.layout.view_add_number,viewGroup,false);
            EditText edNumber= childview.findViewById(R.id.edNumber);
            edNumber.setText(defaultNumber);
            // The location id rides on the field's tag and becomes the location of the
            // BeCreateStock built in submitStock.
            edNumber.setTag(listBean.getId());
            edNumber.setSelection(edNumber.length());
            edNumber.addTextChangedListener(new NamedTextWatcher(edNumber));
            ((TextView)childview.findViewById(R.id.tvTitle)).setText(listBean.parentName+listBean.getName());
            numberEditTexts.add(edNumber);
            viewGroup.addView(childview);
        }

        inputDialog.getWindow().setSoftInputMode(2);
        inputDialog.setTitle(tvGoodsName.getText());
        // Resets to the first-press code and hides any earlier warning, so a reopened dialog
        // checks the totals again.
        inputDialog.setActionCode(0);
        inputDialog.getMessageView().setVisibility(View.GONE);
        inputDialog.show();

    }

    /**
     * Sends only fields whose trimmed text is non-empty and parses to more than 0, paired with
     * their location id, under the current good's id. Example: fields "4", "" and "0" send just
     * the first one. Success comes back as showResult code 5.
     */
    private void submitStock() {
        List<BeCreateStock> requestlist = new ArrayList<>();
        String ids = stockGoods.get(selectedIndex).id;
        for (EditText edNumber : numberEditTexts) {
            String text = edNumber.getText().toString().trim();
            if (!StringUtils.isEmpty(text) && NumberParser.toDouble(text) > 0) {
                requestlist.add(new BeCreateStock((String) edNumber.getTag(), text));
            }
        }
        if (requestlist.size() == 0) {
            ToastUtil.showShort(context, "请输入入仓数量");
        } else {
            presenter.updateStock(requestlist, ids);
        }
    }

    @Override
    public void showResult(int whut, Object o) {
        super.showResult(whut, o);
        // Code 5 means the update went through: the stored good leaves the list, and the screen
        // either finishes or resets to the first remaining good.
        if (whut == 5) {
            stockGoods.remove(selectedIndex);
            if (stockGoods.size() == 0) {
                ToastUtil.showShort(context, "商品已经全部入库");
                finishActivity();
            } else {
                selectedIndex = 0;
                showGoodsName(selectedIndex);
                selectedLocations.clear();
                numberEditTexts.clear();
                refreshLocationText();
                // The picker is given the shrunken list again so its options match stockGoods.
                goodsPicker.setPicker(stockGoods);
                goodsPicker.setSelectOptions(selectedIndex);
                // Repeats the location query for the same area, so the location rows are rebuilt
                // after the update.
                presenter.queryRoomLocs(storageRoomId, locationId);
            }

        }
    }

    @OnClick({R.id.tool_right, R.id.tvGoodsName, R.id.tvLibrary, R.id.tv_null, R.id.btn_send})
    public void onSelClick(View v) {
        switch (v.getId()) {
            case R.id.tool_right:
                Bundle bundle = new Bundle();
                // The batch tag goes under "_ids" for StockLocHisActivity.
                bundle.putString("_ids", stockTag);
                ActivityNavigator.getInstance().startActivityWithFlags(this, StockLocHisActivity.class, bundle, 0);
                break;
            case R.id.tvGoodsName:
                goodsPicker.show();
                break;
            // The empty-area hint opens the area picker, just like the area label.
            case R.id.tv_null:
            case R.id.tvLibrary:
                libraryPicker.show();
                break;
            case R.id.btn_send:
                initDialog();
                break;
        }
    }

    private void showGoodsName(int index) {
        // Out-of-range indexes, including -1, leave the label unchanged.
        if (index >= stockGoods.size() || index < 0) {
            return;
        }
        BeDefaultGoods item = stockGoods.get(index);
        // The label is built from a formatted HTML string holding the good's name, stock and unit.
        tvGoodsName.setText(Html.fromHtml(
                getString(R.string.fx_store_goods_name, item.getGoodsName(), item.getStock(), item.getUnit())));
    }

    @Override
    public void showListResult(int whut, List list, int totalPage) {
        super.showListResult(whut, list, totalPage);
        // Code 3 carries the storage rooms, which are turned into the three index-aligned lists
        // the picker needs: rooms, their areas, and each area's locations.
        if (whut == 3 && list != null) {
            storageRooms = list;
            List<List<StorageRoomLocListBeanX>> locs = new ArrayList<>();
            List<List<List<StorageRoomLocListBean>>> locss = new ArrayList<>();
            for (BeStorageRoom storageRoom : storageRooms) {
                locs.add(storageRoom.getStorageRoomLocList());
                List<List<StorageRoomLocListBean>> locsss = new ArrayList<>();
                if (storageRoom.getStorageRoomLocList().size() > 0) {
                    for (StorageRoomLocListBeanX locValue : storageRoom.getStorageRoomLocList()) {
                        locsss.add(locValue.getStorageRoomLocList());
                    }
                    locss.add(locsss);
                } else {
                    locsss.add(new ArrayList<StorageRoomLocListBean>());
                    locss.add(locsss);
                }
            }
            if (list.size() > 0) {

                libraryPicker.setPicker(storageRooms, locs, locss);
                // The first room, area and location are preselected only when rooms came back.
                libraryPicker.setSelectOptions(0, 0, 0);
            }
        }else if (whut == 4) {
            seatRows=list;
            if(list!=null&&list.size()>0) {
                seatTableView.setVisibility(View.VISIBLE);
                seatTableView.setLineNumbers(list);
                textView.setVisibility(View.GONE);
            }else{
                seatTableView.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Checked locations in the order they were checked, each with parentName filled in; they drive
     * the dialog rows and the selection label, and are cleared after every update.
     */
    private List<StorageRoomLocListBean> selectedLocations = new ArrayList<>();

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_sel_library);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        toolRight.setText(R.string.fx_stock_loc_his);
        toolRight.setVisibility(View.VISIBLE);
        presenter = new StockManageRequest(this);
        setTitleText("入仓");
        stockGoods = (ArrayList<BeStockGoods>) getIntent().getSerializableExtra("_object");
        selectedIndex = getIntent().getIntExtra("_ids", 0);
        // The good named by the intent index is read before filtering, so that its new position
        // can be found once stored goods are removed.
        BeStockGoods defaultGoods=stockGoods.get(selectedIndex);
        // drop goods that are already stored
        ArrayList<BeStockGoods> rmGoods=new ArrayList<BeStockGoods>();
        for (BeStockGoods item : stockGoods) {
            if ("1".equals(item.storagedFlag)) {
                rmGoods.add(item);
            }
        }
        stockGoods.removeAll(rmGoods);
        String addTime = getIntent().getStringExtra("_time");
        stockTag = getIntent().getStringExtra("_tag");
        tvLibTime.setText("入库时间：" + addTime);
        // The index is looked up again because filtering can shift positions; for example, index 3
        // becomes 2 if one earlier good was already stored.
        selectedIndex=stockGoods.indexOf(defaultGoods);
        showGoodsName(selectedIndex);
        goodsPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                selectedIndex = options1;
                showGoodsName(selectedIndex);
            }
        }).setTitleText("选择商品").build();

        libraryPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The level-2 and level-3 entries are used only when the picker's indexes fall
                // inside their lists, so rooms without areas or areas without locations still
                // resolve.
                if (storageRooms == null || storageRooms.size() <= 0) {
                    return;
                }
                BeStorageRoom storageRoom = storageRooms.get(options1);
                StorageRoomLocListBeanX level2 = null;
                StorageRoomLocListBean level3 = null;
                if (storageRoom.getStorageRoomLocList().size() > option2) {
                    level2 = storageRoom.getStorageRoomLocList().get(option2);
                }
                if (level2 == null || level2.getStorageRoomLocList() == null || level2.getStorageRoomLocList().size() <= options3 || level2.getStorageRoomLocList().size() <= 0) {
                } else {
                    level3 = level2.getStorageRoomLocList().get(options3);
                }
                // Example: room "A", area "B" and no locations give the label "A B" and B's id as
                // locationId; a deeper level, when present, overrides the id and extends the
                // label.
                String text = storageRoom.getStorageName();
                storageRoomId = storageRoom.getId();
                locationId = null;
                if (level2 != null) {
                    text += " " + level2.getName();
                    locationId = level2.getId();
                }
                if (level3 != null) {
                    text += " " + level3.getName();
                    locationId = level3.getId();
                }

                tvLibrary.setText(text);
                // The answer arrives as showListResult code 4 and fills the location table.
                presenter.queryRoomLocs(storageRoomId, locationId);
            }
        }).setTitleText("选择入库区域").build();

        goodsPicker.setPicker(stockGoods);
        goodsPicker.setSelectOptions(selectedIndex);
        // No more than six locations can be checked at once.
        seatTableView.setMaxSelected(6);

        seatTableView.setSeatChecker(new SeatTable.SeatChecker() {


            @Override
            public String[] checkedSeatText(int row, int column) {
                return null;
            }
            @Override
            public void onUnchecked(int row, int column) {
                // Removes the location stored at that row and column, the same object that
                // onChecked added.
                selectedLocations.remove(seatRows.get(row).getStorageRoomLocList().get(column));
                refreshLocationText();
            }

            @Override
            public void onChecked(int row, int column) {
                StorageRoomLocListBeanX rowList=seatRows.get(row);
                StorageRoomLocListBean value=rowList.getStorageRoomLocList().get(column);
                // The row name is stored on the location so the label and the dialog can show both
                // names.
                value.parentName=rowList.getName();
                selectedLocations.add(value);
                refreshLocationText();
            }

            @Override
            public boolean isOccupied(int row, int column) {
                // A location counts as occupied when it already holds goods.
                return seatRows.get(row).getStorageRoomLocList().get(column).getGoodsCount()>0;
            }
            @Override
            public boolean isValidSeat(int row, int column) {
                return true;
            }

            @Override
            public boolean onMaxSelected() {
                return true;
            }
        });
        // The rooms arrive as code 3; until an area is chosen, the hint text is shown in place of
        // the table.
        presenter.queryStorageRooms();
        textView.setText("当前区域没有库位，请选择区域");
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Example: rows "A" with locations "1" and "2" checked give "A1,A2"; with no selection the
     * label reads "无".
     */
    private void refreshLocationText(){
        if(selectedLocations.size()>0){
            tvLibraryTxt.setText("");
            for(StorageRoomLocListBean value:selectedLocations){
                // The text was cleared first, so a comma goes only between names, never in front
                // of the first one.
                if(tvLibraryTxt.length()>0){
                    tvLibraryTxt.append(",");
                }
                tvLibraryTxt.append(value.parentName+value.getName());
            }
        }else{
            tvLibraryTxt.setText("无");
        }
    }

    @BindView(R.id.seatView)
    SeatTable seatTableView;
    @BindView(R.id.tv_null)
    TextView textView;
    /**
     * Location rows from code 4; the SeatTable's row and column indexes address these rows and
     * their inner lists directly.
     */
    private List<StorageRoomLocListBeanX> seatRows;
    /**
     * Rooms from code 3; option1 of the library picker indexes this list.
     */
    private List<BeStorageRoom> storageRooms;
}
