/*
 * Lets the user pick a storage room, an area and a location from a three-level picker. The chosen
 * area's locations are then shown as a grid, where each cell shows how many kinds of goods it
 * holds. Data flows through StockManageRequest and returns via showListResult. Type 3 fills the
 * picker with rooms, type 4 fills the grid rows after a selection, and type 7 shows a tapped
 * cell's goods in a dialog. The grid callbacks read rows, so they depend on a type 4 result having
 * arrived first.
 */
package com.valbevik.zspfsc.service.ui.stock;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxPresenterActivity;
import com.valbevik.zspfsc.service.request.stock.StockManageRequest;
import com.valbevik.zspfsc.service.ui.stock.bean.BeStorageRoom;
import com.valbevik.zspfsc.service.ui.stock.bean.StorageRoomLocListBean;
import com.valbevik.zspfsc.service.ui.stock.bean.StorageRoomLocListBeanX;
import com.valbevik.zspfsc.service.ui.stock.view.SeatTable;
import com.valbevik.zspfsc.service.ui.stock.view.StockGoodsDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：库房
 */
public class StockLocationActivity extends FxPresenterActivity<StockManageRequest> {
    @BindView(R.id.tvLibrary)
    TextView tvLibrary;
    @BindView(R.id.seatView)
    SeatTable seatView;
    @BindView(R.id.tv_null)
    TextView tvNull;

    private OptionsPickerView pickerView;
    private List<BeStorageRoom> storageRooms;
    /**
     * roomId is the selected room; locId is the deepest selected level below it, or null when no
     * area is selected.
     */
    private String roomId, locId;

    private List<StorageRoomLocListBeanX> rows;
    private StockGoodsDialog goodsDialog;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_stock_location);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        presenter = new StockManageRequest(this);

        setTitleText("库房");
        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int i1, int i2, int i3, View v) {
                // Selections are ignored until a type 3 result has filled storageRooms.
                if (storageRooms != null && storageRooms.size() > 0) {
                    BeStorageRoom s = storageRooms.get(i1);
                    StorageRoomLocListBeanX sX = null;
                    // The index guards let a room without areas, or an area without locations,
                    // still be chosen; the missing level stays null.
                    if (s.getStorageRoomLocList().size() > i2) {
                        sX = s.getStorageRoomLocList().get(i2);
                    }
                    StorageRoomLocListBean sLoc = null;
                    if (sX != null && sX.getStorageRoomLocList() != null && sX.getStorageRoomLocList().size() > i3 && sX.getStorageRoomLocList().size() > 0) {
                        sLoc = sX.getStorageRoomLocList().get(i3);
                    }

                    String name = s.getStorageName();
                    roomId = s.getId();
                    // locId is reset, then overwritten by each deeper level present. For example,
                    // room R with area A and nothing below A gives the label "R A" and A's id;
                    // with location L under A, it gives "R A L" and L's id.
                    locId = null;
                    if (sX != null) {
                        name += " " + sX.getName();
                        locId = sX.getId();
                    }
                    if (sLoc != null) {
                        name += " " + sLoc.getName();
                        locId = sLoc.getId();
                    }
                    tvLibrary.setText(name);
                    presenter.queryRoomLocs(roomId, locId);
                }
            }
        }).setTitleText("选择库房区域").build();
        seatView.setMaxSelected(4);
        seatView.checkable = true;
        seatView.setSeatChecker(new SeatTable.SeatChecker() {
            @Override
            public boolean onMaxSelected() {
                return false;
            }

            @Override
            public boolean isValidSeat(int row, int column) {
                return true;
            }

            @Override
            public boolean isOccupied(int row, int column) {
                // Cells are addressed as rows[row].list[column]; a cell counts as occupied when it
                // holds at least one kind of goods.
                return rows.get(row).getStorageRoomLocList().get(column).getGoodsCount() > 0;
            }

            @Override
            public String[] checkedSeatText(int row, int column) {
                StorageRoomLocListBean listBean = rows.get(row).getStorageRoomLocList().get(column);
                // The cell text is the count of goods kinds followed by the unit character, so 3
                // kinds gives "3种".
                return new String[]{listBean.getGoodsCount() + "种"};
            }

            @Override
            public void onChecked(int row, int column) {
                // Tapping a cell asks for that location's goods; the answer arrives as type 7.
                presenter.queryStockGoods(rows.get(row).getStorageRoomLocList().get(column).getId());
            }

            @Override
            public void onUnchecked(int row, int column) {

            }
        });
        // Until an area is chosen, the empty message is shown, and clicking it also opens the
        // picker.
        presenter.queryStorageRooms();
        tvNull.setText("当前区域没有库位，请选择区域");
        tvNull.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tvLibrary, R.id.tv_null})
    public void onSelClick(View view) {
        pickerView.show();
    }

    @Override
    public void showListResult(int type, List list, int totalPage) {
        super.showListResult(type, list, totalPage);
        // Rooms arrive as type 3; the picker needs three index-aligned lists with one entry per
        // room at each level.
        if (type == 3 && list != null) {
            storageRooms = list;
            List<List<StorageRoomLocListBeanX>> locs = new ArrayList<>();
            List<List<List<StorageRoomLocListBean>>> locsLoc = new ArrayList<>();
            for (BeStorageRoom s : storageRooms) {
                locs.add(s.getStorageRoomLocList());
                List<List<StorageRoomLocListBean>> subLocs2 = new ArrayList<>();
                if (s.getStorageRoomLocList().size() > 0) {
                    for (StorageRoomLocListBeanX sLoc : s.getStorageRoomLocList()) {
                        subLocs2.add(sLoc.getStorageRoomLocList());
                    }
                    locsLoc.add(subLocs2);
                } else {
                    subLocs2.add(new ArrayList<>());
                    locsLoc.add(subLocs2);
                }
            }
            // With no rooms the picker gets no data; otherwise the first room, area and location
            // are preselected.
            if (list.size() > 0) {
                pickerView.setPicker(storageRooms, locs, locsLoc);
                pickerView.setSelectOptions(0, 0, 0);
            }
        } else if (type == 4) {
            // rows is replaced even when the result is empty, and in that case the grid is hidden.
            rows = list;
            if (list != null && list.size() > 0) {
                seatView.setVisibility(View.VISIBLE);
                seatView.setLineNumbers(list);
                tvNull.setVisibility(View.GONE);
            } else {
                seatView.setVisibility(View.GONE);
                tvNull.setVisibility(View.VISIBLE);
            }
        } else if (type == 7) {
            // One dialog is created on first use and reused for later taps, with its goods
            // replaced each time.
            if (goodsDialog == null) {
                goodsDialog = new StockGoodsDialog(this);
            }
            goodsDialog.setGoods(list);
            goodsDialog.show();

        }
    }
}
