/*
 * Keeps a per-shop shopping list of goods that staff build by speech, typed text or barcode scans,
 * and turns it into an order for the chosen customer. Each lookup first stores the spoken or typed
 * name in soundName, the parsed quantity in goodsNumber and any scanned code in barcode, then asks
 * AiGoodsApi for matches. showResult adds a single match directly and sends several or none to
 * GoodsListDialog. Adding goes through addGoodsOrConfirm, which offers append, merge or replace
 * when the goods id is already listed. The list is reloaded from the database in onCreate and
 * written back in onStop.
 */
package com.valbevik.zspfsc.service.ui.aishoping;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.swipe.util.Attributes;
import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseScanActivity;
import com.valbevik.zspfsc.service.contants.BeUser;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.db.DbException;
import com.valbevik.zspfsc.service.db.DbUtils;
import com.valbevik.zspfsc.service.db.sqlite.Selector;
import com.valbevik.zspfsc.service.db.sqlite.WhereBuilder;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.presenter.AiGoodsApi;
import com.valbevik.zspfsc.service.ui.aishoping.adapter.SwipeGoodsAdapter;
import com.valbevik.zspfsc.service.ui.aishoping.bean.BeAiGoods;
import com.valbevik.zspfsc.service.ui.aishoping.bean.BeSpeechInfo;
import com.valbevik.zspfsc.service.ui.aishoping.view.GoodsListDialog;
import com.valbevik.zspfsc.service.ui.aishoping.view.SpeechView;
import com.valbevik.zspfsc.service.ui.client.bean.BeFriend;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.ui.main.ScanActivity;
import com.valbevik.zspfsc.service.ui.shopping.bean.BeStore;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.DbManager;
import com.valbevik.zspfsc.service.util.KeyboardUtil;
import com.valbevik.zspfsc.service.util.MoneyFormat;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.ToastUtil;
import com.valbevik.zspfsc.service.util.permission.XPermission;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子购物车
 *
 */
public class AiShoppingActivity extends BaseScanActivity {

	@BindView(R.id.selectVoice)
	TextView selectVoice;// 语音转换结果文本显示框
	@BindView(R.id.listview)
	ListView listView;
	@BindView(R.id.tool_right)
	TextView toolRight;
	@BindView(R.id.speechView)
	SpeechView speechView;

	@BindView(R.id.tv_goods_zhongshu)
	TextView tv_goods_zhongshu;
	@BindView(R.id.tv_null)
	TextView tvNull;
	@BindView(R.id.rl_srss)
	RelativeLayout srss;

	@BindView(R.id.edt_ai_input)
	EditText input;// 输入框

	@BindView(R.id.user_name)
	TextView userName;// 用户名
	@BindView(R.id.img_client)
	ImageView imageClient;// 顾客图

	@BindView(R.id.llnum)
	View llnum;// 商品总数布局

	/**
	 * Request codes for the two search flows and the scanner; onActivityResult tells results apart
	 * by these, and by 1000 for the customer picker.
	 */
	private final int REQUEST_SEARCH_AGAIN = 3000;
	private final int REQUEST_SEARCH_SEEK = 3001;
	private final int REQUEST_SCAN = 3002;

	/**
	 * Preferences file named after the logged-in user id, holding the current customer under "id"
	 * and "name"; "-1" with "散客" means a walk-in customer.
	 */
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;

	private CommonDialog confirmDialog;
	private GoodsListDialog resultDialog;

	/**
	 * Backing list shared with goodsAdapter, so every change here must be followed by
	 * notifyDataSetChanged and refreshGoodsCount.
	 */
	private List<BeAiGoods> goodsList = new ArrayList<>();
	/**
	 * Every recognised, typed or scanned query, in order, passed to the speech history screen.
	 */
	private ArrayList<BeSpeechInfo> speechInfos = new ArrayList<>();

	private DbUtils dbUtils;
	/**
	 * Shop of the logged-in user; each database read, delete and saved row is scoped by it.
	 */
	private String shopId = "";

	private AiGoodsApi requester;
	private SwipeGoodsAdapter goodsAdapter;

	/**
	 * Name part of the last query; null after a barcode scan, which makes showResult and the
	 * result dialog skip the name report.
	 */
	private String soundName;

	// 输入提交控参数
	private String goodsNumber;

	/**
	 * Built on first use and reused; its click handler reads selectedIndex at click time.
	 */
	private Dialog deleteDialog;

	/**
	 * Adapter position of the row whose delete was requested, set just before showDeleteDialog.
	 */
	private int selectedIndex;

	/**
	 * Duplicate-choice sheet, created once; msgView is kept so its message can be refreshed on
	 * every show.
	 */
	private Dialog goodsDialog;
	private TextView msgView;
	/**
	 * Goods waiting for the duplicate choice; addGoodsOrConfirm resets it to null before checking.
	 */
	private BeAiGoods selectedGoods;
	/**
	 * Last scanned code, kept so later result pages from loadGoods repeat the same barcode query;
	 * text queries set it back to null.
	 */
	private String barcode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requester = new AiGoodsApi(this);
		showLeftButton();
		// A customer passed in the intent takes priority over the one remembered in preferences.
		BeFriend client = (BeFriend) getIntent().getSerializableExtra("_object");
		String kesy = UserSession.getInstance().getUserId();
		prefs = context.getSharedPreferences(kesy, 0);
		String pid = prefs.getString("id", "-1");// "-1"代表散客
		String pname = prefs.getString("name", "散客");
		if (client == null) {
			client = new BeFriend();
			client.setId(pid);
			client.setName(pname);
		}
		// Writes the effective customer back so a later visit without an intent extra reopens with
		// the same customer.
		prefsEditor = prefs.edit();
		prefsEditor.putString("id", client.getId());
		prefsEditor.putString("name", client.getName());
		prefsEditor.apply();

		setCustomer(client);

		BeUser mUser = UserSession.getInstance().getUser();
		shopId = mUser.getShopId();
		dbUtils = DbManager.getDatabase(context);
		try {// 加载数据
			// Restores the rows that onStop saved for this shop.
			List<BeAiGoods> tempList = dbUtils.findAll(Selector.from(BeAiGoods.class).where("shopId", "=", shopId));
			if (tempList != null && tempList.size() > 0) {
				goodsList.addAll(tempList);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}

		// The adapter only reports a swipe delete; the removal itself waits for the choice in
		// showDeleteDialog.
		goodsAdapter = new SwipeGoodsAdapter(this, goodsList) {

			@Override
			public void deleteItem(int position) {
				selectedIndex = position;
				showDeleteDialog();
			}
		};
		goodsAdapter.setMode(Attributes.Mode.Single);

		toolRight.setText(R.string.fx_text_commit);
		toolRight.setVisibility(View.VISIBLE);

		View footerView = getLayoutInflater().inflate(R.layout.view_speech_footer, null);
		tvNull.setText("暂无商品");
		listView.setEmptyView(tvNull);
		// The footer becomes the last list row, so positions equal to the adapter count belong to
		// the footer, not to goods.
		listView.addFooterView(footerView);

		listView.setAdapter(goodsAdapter);

		speechView.setOnSpeechInfo(new SpeechView.ResultListener() {
			@Override
			public void onResult(String result) {
				// The recognised text minus its numeric suffix becomes the goods name, and the
				// removed part is parsed as a Chinese number for the quantity.
				soundName = NumberParser.trimNumericSuffix(result, false);
				// Clears any earlier scan so paging of this query does not send an old barcode.
				barcode = null;
				goodsNumber = NumberParser.formatOneDecimal(NumberParser.parseChineseNumber(result.replace(soundName, "")));

				BeUser user = UserSession.getInstance().getUser();
				showLoading();
				requester.loadAiGoods(user.getShopId(), user.getUserId(), soundName, "1", UserSession.getInstance().getToken(), null);
				speechInfos.add(new BeSpeechInfo(2, result, System.currentTimeMillis()));
				selectVoice.setText(result);
			}

		});
		speechView.setKeyBord(true);

		resultDialog = new GoodsListDialog(context) {

			@Override
			public void onGoodsSelected(BeAiGoods goods) {
				if (!StringUtils.isEmpty(soundName)) {
					BeUser user = UserSession.getInstance().getUser();
					requester.reportAiGoods(user.getShopId(), goods.getId(), user.getUserId(), soundName, false);
				}
				addGoodsOrConfirm(goods);
			}

			@Override
			public void onGoodsAction(int action) {
				// Action 0 dismisses and listens again; action 1 opens the search screen, whose
				// pick comes back as REQUEST_SEARCH_AGAIN and is reported against soundName.
				if (action == 0) {
					dismiss();
					speechView.startRecognition();
				} else if (action == 1) {
					dismiss();
					ActivityNavigator.getInstance().startActivityForResultWithFlag(AiShoppingActivity.this, GoodsSeachActivity.class, REQUEST_SEARCH_AGAIN, true);
				}
			}

			@Override
			public void onSeekClicked() {
				dismiss();
				ActivityNavigator.getInstance().startActivityForResultWithFlag(AiShoppingActivity.this, GoodsSeachActivity.class, REQUEST_SEARCH_SEEK, false);
			}

			@Override
			public void loadGoods(int page) {
				BeUser user = UserSession.getInstance().getUser();
				requester.loadAiGoods(user.getShopId(), user.getUserId(), soundName, "" + page, UserSession.getInstance().getToken(), barcode);
			}
		};

		listView.setOnItemClickListener((parent, view, position, id) -> {
			// With three goods the footer sits at position 3 and fails this test, so clicks on it
			// are ignored.
			if (position < goodsAdapter.getCount()) {
				goodsAdapter.closeAllItems();
				goodsAdapter.getItem(position).setEdit(false);
				goodsAdapter.notifyDataSetChanged();
			}
		});

		refreshGoodsCount();

		input.setOnEditorActionListener((v, actionId, event) -> {
			String searchText = input.getText().toString();
			searchGoods(searchText);
			// Returning false lets the editor action continue with its default handling after the
			// search starts.
			return false;
		});

		checkRecordPermission(activity);
	}

	/**
	 * Set only through updateRecordPermission.
	 */
	boolean recordPermitted;

	/**
	 * Returns the flag as it stands when request returns; the grant result itself is applied in
	 * the callback.
	 */
	public boolean checkRecordPermission(Activity activity) {
		XPermission.request(activity, (isGranted) -> updateRecordPermission(activity, isGranted),
				Manifest.permission.RECORD_AUDIO);
		return recordPermitted;
	}

	/**
	 * 语音权限
	 *
	 * @param isGranted
	 */
	private void updateRecordPermission(Activity activity, boolean isGranted) {
		// A refusal shows the denied hint and closes the screen.
		recordPermitted = isGranted;
		if (!recordPermitted) {
			XPermission.showDeniedHint(activity, Manifest.permission.RECORD_AUDIO);
			finishActivity();
		}
	}

	/**
	 * 显示键盘输入
	 */
	private void showKeyboard() {
		// Called from a 200 ms delayed post after the input row is made visible.
		showKeyboardFor(input);
	}

	/**
	 * 删除对话框
	 */
	public void showDeleteDialog() {
		// Full-width bottom sheet built on the first call; later calls only show it again.
		if (deleteDialog == null) {
			deleteDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
			View contextView = LayoutInflater.from(this).inflate(R.layout.layout_dia_ai, null);

			TextView msg = contextView.findViewById(R.id.tv_msg);
			msg.setText("请选择删除模式,两种模式都能进行商品删除");

			Button dialogTo = contextView.findViewById(R.id.dia_addTo);
			Button dialogMerge = contextView.findViewById(R.id.dia_merge);
			Button dialogCanle = contextView.findViewById(R.id.btn_cancel);
			Button replace = contextView.findViewById(R.id.dia_replace);

			// Deletion offers two choices, so the replace button of the shared layout is hidden.
			replace.setVisibility(View.GONE);
			dialogTo.setText("解析错误-删除");
			dialogMerge.setText("直接删除");
			View.OnClickListener onClick = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (v.getId()) {
						case R.id.btn_cancel:
							deleteDialog.dismiss();
							break;
						case R.id.dia_addTo:
							// 上报解析错误后继续删除
							BeAiGoods tempGoods = goodsList.get(selectedIndex);
							// Reports the row's stored name and id as a wrong match, then falls
							// through to the removal below.
							BeUser mUser = UserSession.getInstance().getUser();
							requester.reportAiGoods(mUser.getShopId(), tempGoods.getId(), mUser.getUserId(), tempGoods.getGoodsSoundsName(), true);
						// Both delete choices end here, removing selectedIndex from goodsList and
						// refreshing the count.
						case R.id.dia_merge:
							goodsList.remove(selectedIndex);
							goodsAdapter.notifyDataSetChanged();
							refreshGoodsCount();
							deleteDialog.dismiss();
							break;
					}
				}
			};

			// 按钮设置事件
			dialogTo.setOnClickListener(onClick);
			dialogMerge.setOnClickListener(onClick);
			dialogCanle.setOnClickListener(onClick);

			deleteDialog.setContentView(contextView);
			Window dialogWindow = deleteDialog.getWindow();
			dialogWindow.setGravity(Gravity.BOTTOM);

			WindowManager.LayoutParams lp = dialogWindow.getAttributes();

			Display d = this.getWindow().getWindowManager().getDefaultDisplay();
			// Gravity BOTTOM plus the full display width makes the dialog span the bottom edge of
			// the screen.
			lp.y = 1;
			lp.width = (int) d.getWidth();
			dialogWindow.setAttributes(lp);
		}
		deleteDialog.show();
	}

	/**
	 * 重复商品对话框
	 */
	public void showDuplicateDialog() {
		if (goodsDialog == null) {
			goodsDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
			View contextView = LayoutInflater.from(this).inflate(R.layout.layout_dia_ai, null);

			msgView = contextView.findViewById(R.id.tv_msg);

			Button dialogTo = (Button) contextView.findViewById(R.id.dia_addTo);
			Button dialogMerge = (Button) contextView.findViewById(R.id.dia_merge);
			Button dialogCanle = (Button) contextView.findViewById(R.id.btn_cancel);
			Button replace = (Button) contextView.findViewById(R.id.dia_replace);
			View.OnClickListener onClick = new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Clicks, cancel included, do nothing while no duplicate is pending.
					if (selectedGoods == null) {
						return;
					}

					// 合并,替换,追加
					switch (v.getId()) {
						case R.id.dia_addTo:
							// 追加到清单
							appendGoods(selectedGoods);
							goodsDialog.dismiss();
							break;
						case R.id.dia_merge:
							// 合并到清单
							mergeGoods(selectedGoods);
							goodsDialog.dismiss();
							break;
						case R.id.btn_cancel:
							goodsDialog.dismiss();
							break;
						case R.id.dia_replace:
							// 替换到清单
							replaceGoods(selectedGoods);
							goodsDialog.dismiss();
							break;
					}
				}

			};

			// 按钮设置事件
			dialogTo.setOnClickListener(onClick);
			dialogMerge.setOnClickListener(onClick);
			dialogCanle.setOnClickListener(onClick);
			replace.setOnClickListener(onClick);

			goodsDialog.setContentView(contextView);
			Window dialogWindow = goodsDialog.getWindow();
			dialogWindow.setGravity(Gravity.BOTTOM);

			WindowManager.LayoutParams lp = dialogWindow.getAttributes();

			Display d = this.getWindow().getWindowManager().getDefaultDisplay();
			lp.y = 1;
			lp.width = (int) d.getWidth();
			dialogWindow.setAttributes(lp);
		}

		// The message is rebuilt on every show: the name and quantity parts are highlighted in
		// green.
		if (selectedGoods != null) {
			msgView.setText(StringUtils.buildHighlightText(new String[]{"有重复商品，请选择添加方式\n名称:", "" + selectedGoods.getGoodsName(), " 数量:",
					NumberParser.formatOneDecimalString(goodsNumber)}, new boolean[]{false, true, false, true}, Color.GREEN));
		}

		goodsDialog.show();
	}

	/**
	 * Counts rows with the same id as g; any match stores g in selectedGoods and asks the user,
	 * otherwise g is added at once.
	 */
	public void addGoodsOrConfirm(BeAiGoods g) {
		selectedGoods = null;

		String goodsId = g.getId();
		int count = 0;
		for (BeAiGoods fx : goodsList) {
			if (StringUtils.isEquals(goodsId, fx.getId())) {// 判断重复
				count++;
			}
		}
		if (count > 0) {
			selectedGoods = g;
			showDuplicateDialog();
		} else {
			addGoods(g);
		}

	}

	/**
	 * Stamps the goods with the pending quantity, spoken name and shop before it enters the list.
	 */
	private void addGoods(BeAiGoods goods) {
		goods.setGoodsNumber(NumberParser.formatOneDecimalString(goodsNumber));
		goods.setGoodsSoundsName(soundName);
		goods.setShopId(shopId);
		// 防止重叠添加
		int index = goodsList.indexOf(goods);
		if (index != -1) {
			goodsList.remove(index);
		}
		// The current time in milliseconds becomes the row's data id.
		String rp = "" + System.currentTimeMillis();
		goods.setDataId(rp);
		goodsList.add(goods);// 插入数据

		goodsAdapter.notifyDataSetChanged();
		// Scrolls to the last row, which is where new goods are always appended.
		listView.setSelection(goodsList.size() - 1);
		toolRight.setVisibility(View.VISIBLE);
		input.setText("");
		refreshGoodsCount();
	}

	/**
	 * 追加到清单
	 *
	 * @param goods
	 */
	private void appendGoods(BeAiGoods goods) {
		// Adds a second row for an already listed id, leaving the earlier rows unchanged.
		goods.setGoodsNumber(NumberParser.formatOneDecimalString(goodsNumber));
		goods.setGoodsSoundsName(soundName);
		goods.setShopId(shopId);
		String rp = "" + System.currentTimeMillis();
		goods.setDataId(rp);
		goodsList.add(goods);// 插入数据
		goodsAdapter.notifyDataSetChanged();
		toolRight.setVisibility(View.VISIBLE);
		listView.setSelection(goodsList.size() - 1);
		input.setText("");
		refreshGoodsCount();
	}

	/**
	 * 合并到清单
	 *
	 * @param goods
	 */
	private void mergeGoods(BeAiGoods goods) {
		// Sums the pending quantity with every row of the same id, drops those rows and appends
		// one row with the total.
		List<BeAiGoods> tempList = new ArrayList<>();
		String goodsId = goods.getId();
		// With goodsNumber "2" and existing rows "1.5" and "3", sum becomes 6.5 before
		// formatOneDecimal turns it into text.
		double sum = NumberParser.toDouble(goodsNumber);
		for (int i = 0; i < goodsList.size(); i++) {
			if (goodsList.get(i).getId().equals(goodsId)) {
				tempList.add(goodsList.get(i));
				sum = MoneyFormat.add2(sum, NumberParser.toDouble(goodsList.get(i).getGoodsNumber())).doubleValue();
			}
		}
		goodsList.removeAll(tempList);
		input.setText("");
		goods.setGoodsNumber(NumberParser.formatOneDecimal(sum));
		goods.setGoodsSoundsName(soundName);
		goods.setShopId(shopId);

		String rp = "" + System.currentTimeMillis();
		goods.setDataId(rp);
		goodsList.add(goods);// 插入数据
		goodsAdapter.notifyDataSetChanged();
		toolRight.setVisibility(View.VISIBLE);
		listView.setSelection(goodsList.size() - 1);

		refreshGoodsCount();
	}

	/**
	 * 替换到清单
	 *
	 * @param goods
	 */
	private void replaceGoods(BeAiGoods goods) {
		// Drops every row with the same id and appends one row carrying only the pending quantity.
		List<BeAiGoods> tempList = new ArrayList<>();
		goods.setGoodsNumber(NumberParser.formatOneDecimalString(goodsNumber));
		goods.setGoodsSoundsName(soundName);
		goods.setShopId(shopId);
		String goodsId = goods.getId();
		for (int i = 0; i < goodsList.size(); i++) {
			if (goodsList.get(i).getId().equals(goodsId)) {
				tempList.add(goodsList.get(i));
			}
		}
		goodsList.removeAll(tempList);

		input.setText("");

		String rp = "" + System.currentTimeMillis();
		goods.setDataId(rp);
		goodsList.add(goods);// 插入数据
		goodsAdapter.notifyDataSetChanged();
		toolRight.setVisibility(View.VISIBLE);
		listView.setSelection(goodsList.size() - 1);

		refreshGoodsCount();
	}

	/**
	 * Sets the layout here and turns shakeEnabled off for this screen.
	 */
	@Override
	protected void initViews() {// 初始化布局
		super.initViews();
		this.setContentView(R.layout.activity_aishoping);
		this.shakeEnabled = false;
	}

	/**
	 * 点击事件
	 */
	@OnClick(value = {R.id.voice_layout, R.id.but_seel, R.id.selectUser, R.id.img_yuyin, R.id.img_jianpan, R.id.img_zxing, R.id.tv_qingkong,
			R.id.tool_right})
	public void onButClick(View v) {
		// Search, scan, customer and clear choices start new flows; the voice and keyboard icons
		// only swap which input panel is visible.
		switch (v.getId()) {
			case R.id.selectUser:// 选择用户
				ActivityNavigator.getInstance().openSelectClient(this.activity, 1000);
				break;
			case R.id.img_yuyin:// 点击语音图标
				speechView.setVisibility(View.VISIBLE);
				speechView.setKeyBord(true);
				srss.setVisibility(View.GONE);
				hideKeyboard();
				break;
			case R.id.img_jianpan:// 点击键盘图标
				speechView.setVisibility(View.GONE);
				speechView.setKeyBord(false);
				srss.setVisibility(View.VISIBLE);
				input.postDelayed(this::showKeyboard, 200);
				break;
			case R.id.but_seel://搜索
				searchGoods(input.getText().toString());
				break;
			case R.id.voice_layout:// 查看语音识别记录
				ActivityNavigator.getInstance().openSpeechHistory(context, speechInfos);
				break;
			case R.id.img_zxing:
				ActivityNavigator.getInstance().startActivityForResult(this, ScanActivity.class, null, REQUEST_SCAN);
				break;
			case R.id.tv_qingkong:// 清空
				if (confirmDialog == null) {
					confirmDialog = new CommonDialog(this) {
						@Override
						public void onNegativeClick(int mid) {
							super.onNegativeClick(mid);
							clearGoods();
						}
					};
					confirmDialog.setTitleText("是否要清空商品清单?");
				}
				confirmDialog.show();
				break;
			case R.id.tool_right:// 提交
				// Submitting an empty list stops here with a toast.
				if (goodsList.size() == 0) {
					ToastUtil.showShort(context, "没有商品,无法提交");
					return;
				}
				BeStore shop = new BeStore();
				List<BeGoods> datalist = new ArrayList<BeGoods>();
				BeGoods goods;
				// Each list row is copied into a BeGoods for the order; the AI-only fields such as
				// the spoken name are not carried over.
				for (BeAiGoods item : goodsList) {
					goods = new BeGoods();
					goods.setId(item.getId());
					goods.setGoodsName(item.getGoodsName());
					goods.setPhotoUrl(item.getPhotoUrl());
					goods.setSpec(item.getSpec());
					goods.setGoodsNumber(item.getGoodsNumber());
					goods.setShopPrice(item.getShopPrice());
					goods.setDepositAmount(item.getDepositAmount());
					goods.setUnit(item.getUnit());
					goods.setWeight(item.getNumByDzc(), item.getEstimatedWeight(), item.getSkinFlag(), item.getSkinWeight());
					datalist.add(goods);
				}

				shop.setGoodsList(datalist);
				// The order is priced once, after all goods are added.
				shop.calcGoodsPrice();
				ActivityNavigator.getInstance().openConfirmOrder(context, shop);
				// 还原原始状态-->即为散客
				prefsEditor = prefs.edit();
				prefsEditor.putString("id", "-1");
				prefsEditor.putString("name", "散客");
				prefsEditor.apply();
				break;
		}
	}

	/**
	 * 设置顾客的信息
	 *
	 * @param chooseClient
	 */
	private void setCustomer(BeFriend chooseClient) {
		// A null customer falls back to walk-in; the id decides the title and icon, "-1" meaning
		// walk-in.
		if (chooseClient == null) {
			chooseClient = new BeFriend();
			chooseClient.setId("-1");
			chooseClient.setName("散客");
		}

		userName.setText(chooseClient.getName());
		// 散客的时候为-1
		if ("-1".equals(chooseClient.getId())) {
			setTitleText("散客下单");
			imageClient.setImageResource(R.drawable.ico_skxd_n);
		} else {
			setTitleText("常客下单");
			imageClient.setImageResource(R.drawable.ico_ckxd_n);
		}

		// The chosen customer's id and company id are written into the session.
		UserSession.getInstance().setToken(chooseClient.getId());
		UserSession.getInstance().setAccount(chooseClient.getCompanyId());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results and results without data are ignored.
		if (resultCode == Activity.RESULT_OK && null != data) {
			if (requestCode == 1000) {
				BeFriend chooseClient = (BeFriend) data.getSerializableExtra("_object");
				if (chooseClient != null) {
					setCustomer(chooseClient);
				}
				// A null pick is stored as walk-in, but the on-screen customer is only updated
				// when a customer came back.
				prefsEditor = prefs.edit();
				if (chooseClient == null) {
					chooseClient = new BeFriend();
					chooseClient.setId("-1");
					chooseClient.setName("散客");
				}
				prefsEditor.putString("id", chooseClient.getId());
				prefsEditor.putString("name", chooseClient.getName());
				prefsEditor.apply();
			} else if (requestCode == REQUEST_SEARCH_AGAIN) {
				BeAiGoods obj = (BeAiGoods) data.getSerializableExtra("_object");
				// The search screen returns the quantity with the goods, replacing the one parsed
				// from speech.
				goodsNumber = obj.getGoodsNumber();

				BeUser user = UserSession.getInstance().getUser();
				requester.reportAiGoods(user.getShopId(), obj.getId(), user.getUserId(), soundName, false);
				addGoodsOrConfirm(obj);
			} else if (requestCode == REQUEST_SEARCH_SEEK) {
				BeAiGoods g = (BeAiGoods) data.getSerializableExtra("_object");
				goodsNumber = g.getGoodsNumber();
				addGoodsOrConfirm(g);
			} else if (requestCode == REQUEST_SCAN) {// 二维码扫码回调
				String code = data.getStringExtra("_str");
				searchByBarcode(code);
			}
		}
	}

	/**
	 * Stores the code before checking it, then searches with no name and a quantity of "1"; an
	 * empty code only shows a toast.
	 */
	private void searchByBarcode(String barcode) {
		this.barcode = barcode;
		if (StringUtils.isEmpty(barcode)) {
			ToastUtil.showShort(context, "条码不正确");
			return;
		}
		soundName = null;
		goodsNumber = "1";
		BeUser user = UserSession.getInstance().getUser();
		showLoading();
		requester.loadAiGoods(user.getShopId(), user.getUserId(), soundName, "1", UserSession.getInstance().getToken(), this.barcode);
		// The code itself is logged and shown in selectVoice, which showResult uses as the error
		// hint when soundName is empty.
		speechInfos.add(new BeSpeechInfo(2, this.barcode, System.currentTimeMillis()));
		selectVoice.setText(this.barcode);
	}

	/**
	 * Recognition is stopped and the presenter detached before the base teardown.
	 */
	@Override
	protected void onDestroy() {
		speechView.stopRecognition();
		requester.detachView();
		super.onDestroy();
	}

	public void clearGoods() {
		try {
			// This deletes the BeAiGoods rows of shopId only.
			dbUtils.delete(BeAiGoods.class, WhereBuilder.b("shopId", "=", shopId));
			goodsList.clear();
			goodsAdapter.notifyDataSetChanged();
			refreshGoodsCount();
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes this shop's stored rows first and then saves the current list, so the table mirrors
	 * memory; with an empty list nothing is written back.
	 */
	@Override
	protected void onStop() {
		try {
			dbUtils.delete(BeAiGoods.class, WhereBuilder.b("shopId", "=", shopId));
		} catch (DbException e) {
			e.printStackTrace();
		}
		if (goodsList != null && goodsList.size() > 0)
			try {
				dbUtils.saveOrUpdateAll(goodsList);
			} catch (DbException e) {
				e.printStackTrace();
			}
		super.onStop();
	}

	/**
	 * Typed search: an empty value shows a toast and returns before any field is changed.
	 */
	public void searchGoods(String val) {
		if (StringUtils.isEmpty(val)) {
			ToastUtil.showShort(context, "请输入搜索条件");
			return;
		}
		KeyboardUtil.hideKeyboard(this);
		// Same name and quantity split as the speech path, but with true as the second argument of
		// trimNumericSuffix.
		soundName = NumberParser.trimNumericSuffix(val, true);
		barcode = null;
		String goodsNameTemp = val.replace(soundName, "");
		goodsNumber = NumberParser.formatOneDecimal(NumberParser.parseChineseNumber(goodsNameTemp));
		BeUser user = UserSession.getInstance().getUser();
		showLoading();
		requester.loadAiGoods(user.getShopId(), user.getUserId(), soundName, "1", UserSession.getInstance().getToken(), null);
		speechInfos.add(new BeSpeechInfo(2, val, System.currentTimeMillis()));
	}

	/**
	 * One match is added straight away, several go to the chooser dialog, and none shows an error
	 * hint with the searched name.
	 */
	@Override
	public void showResult(int taskId, Object obj) {
		super.showResult(taskId, obj);
		BaseList result = (BaseList) obj;
		if (result.list != null && result.list.size() > 0) {
			if (result.list.size() == 1) {
				BeAiGoods g = (BeAiGoods) result.list.get(0);
				// Only name-based queries report the match; barcode scans leave soundName null and
				// skip it.
				if (!StringUtils.isEmpty(soundName)) {
					g.setGoodsSoundsName(soundName);
					BeUser mUser = UserSession.getInstance().getUser();
					requester.reportAiGoods(mUser.getShopId(), g.getId(), mUser.getUserId(), soundName, false);
				}
				addGoodsOrConfirm(g);
			} else {
				// goodsNumber is passed to the dialog so it matches the quantity that will be
				// added.
				resultDialog.setEmptyHint(goodsNumber);
				resultDialog.showGoods(result);
				if (!resultDialog.isShowing()) {
					resultDialog.show();
				}
			}
		} else {
			if (StringUtils.isEmpty(soundName)) {
				resultDialog.showError(selectVoice.getText().toString().trim());
			} else {
				resultDialog.showError(soundName);
			}
			if (!resultDialog.isShowing()) {
				resultDialog.show();
			}
		}
	}

	/**
	 * Ends the dialog's refresh state, but only while the dialog is visible.
	 */
	@Override
	public void showError(int taskId, String error) {
		super.showError(taskId, error);
		if (resultDialog != null) {
			if (resultDialog.isShowing()) {
				resultDialog.finishRefresh(1);
			}
		}
	}

	/**
	 * Codes from the hardware scanner go through the same barcode search as the camera scanner.
	 */
	@Override
	public void onScan(String barCode) {
		searchByBarcode(barCode);
	}

	/**
	 * 刷新商品种类数
	 */
	private void refreshGoodsCount() {
		// Counts adapter rows, not list rows, so the footer is excluded; three goods show "(共3种)"
		// and none hides the layout while it keeps its space.
		if (goodsAdapter.getCount() >= 1) {
			tv_goods_zhongshu.setText("(共" + goodsAdapter.getCount() + "种)");// 商品总数
			llnum.setVisibility(View.VISIBLE);
		} else {
			tv_goods_zhongshu.setText("");// 商品总数
			llnum.setVisibility(View.INVISIBLE);
		}
	}
}
