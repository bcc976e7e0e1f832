/*
 * Shows the shop's goods list with sort buttons, a side drawer for filtering by brand and price,
 * pull-to-refresh and paged loading. scbean holds the current query and page holds the page to
 * fetch; initData sends both and merges the result into dataBeanList, which backs the list
 * adapter. goodsSearchInfo loads the brand data into data2, which BrandListAdapter and the filter
 * buttons read. Each sort tap replaces scbean, which drops any brand or price filter. The confirm
 * button edits the current bean, so a sort that is already set stays in place with the filter.
 */
package com.dorrivex.ssdq.index.shouye;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrolia.swipeloadview.SwipeLoadViewHelper;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.Carlistbean;
import com.dorrivex.ssdq.bean.Goodlist;
import com.dorrivex.ssdq.bean.GoodsSearchInfo;
import com.dorrivex.ssdq.bean.ShangchengBean;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.index.shouye.wuliu.activity.SearchActivity;
import com.dorrivex.ssdq.shangcheng.BuyCar;
import com.dorrivex.ssdq.shangcheng.ProductDetail;
import com.dorrivex.ssdq.shangcheng.adapter.Shangchengadapter;
import com.dorrivex.ssdq.weight.AllAlert;

import java.util.ArrayList;
import java.util.List;

public class ShangCheng extends FragmentActivity implements View.OnClickListener{
	ListView slv;
	SwipeRefreshLayout sw;
	RadioButton zh_cb, xl_cb, jg_cb, pj_cb;
	GridView gw;
	/**
	 * A sort tap replaces this with a new bean, so only the fields set after that tap are sent.
	 */
	ShangchengBean scbean=new ShangchengBean();
	//android加载刷新框架的辅助类
	private SwipeLoadViewHelper<ListView> loadViewHelper;
	//设置页面一次加载多少数据
	private int page=1;
	/**
	 * Serves both as the page size requested and as the divisor in the onLoad page arithmetic.
	 */
	private final int pagesize=10;
	DrawerLayout drawer_layout;
	RelativeLayout menu_view;
	RelativeLayout all_type;
	EditText midprice, maxprice;
	/**
	 * Stays null until goodsSearchInfo succeeds; the reset and confirm loops check for null before
	 * reading it.
	 */
	GoodsSearchInfo.DataBean data2;
	BrandListAdapter brandListAdapter;
	/**
	 * A value of 1 means the next price tap sends "1" and shows m_a_rb1, then switches to 2; a
	 * value of 2 sends "2" and switches back. commentSortState works the same way for the comment
	 * sort.
	 */
	int priceSortState=1;
	int commentSortState=1;
	public static String key="";
    /**
     * Shows how many entries the cart list returned, refreshed on every initData call.
     */
    TextView gouwucount;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main1);
		// FLAG_TRANSLUCENT_STATUS exists only from API 19; on older versions top_view is removed
		// from the layout.
		if (Build.VERSION.SDK_INT >= 19) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		} else {
			findViewById(R.id.top_view).setVisibility(View.GONE);
		}
		// initView must run first, because initData's callbacks use gouwucount and loadViewHelper.
		initView();
		initData();
		//加载筛选的商品信息
		goodsSearchInfo();
	}
	/**
	 * 获取筛选，排序的商品信息（品牌信息），并初始化数据
	 */
	private void goodsSearchInfo() {
		HttpHelper.goodsSearchInfo(new ObjectCallBack<GoodsSearchInfo.DataBean>(this, false) {
			@Override
			public void onSuccess(String message, GoodsSearchInfo.DataBean data) {
				data2 = data;
				// The adapter is created only after data2 is set, because getCount reads data2
				// directly.
				brandListAdapter = new BrandListAdapter();
				gw.setAdapter(brandListAdapter);
			}
		});
	}

	public void initView() {
		drawer_layout =  findViewById(R.id.drawer_layout);
		// Locked closed, the drawer cannot be opened by swiping; only the filter button opens it,
		// through openDrawer.
		drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		menu_view =  findViewById(R.id.menu_view);
		findViewById(R.id.queding).setOnClickListener(this);
		findViewById(R.id.reset).setOnClickListener(this);
		all_type = (RelativeLayout) findViewById(R.id.all_type);
		gw = (GridView) findViewById(R.id.brandGridview);
		all_type.setOnClickListener(this);
		midprice = (EditText) findViewById(R.id.midprice);
		maxprice = (EditText) findViewById(R.id.maxprice);
		findViewById(R.id.saoyisao).setOnClickListener(this);
		findViewById(R.id.search).setOnClickListener(this);
		findViewById(R.id.buycar).setOnClickListener(this);
		findViewById(R.id.filter).setOnClickListener(this);

		slv = findViewById(R.id.slv);
		sw = findViewById(R.id.sw);
		zh_cb = (RadioButton) findViewById(R.id.normal);
		zh_cb.setOnClickListener(this);
		xl_cb =  findViewById(R.id.saleCount);
		gouwucount=findViewById(R.id.gouwucount);
		xl_cb.setOnClickListener(this);
		jg_cb =  findViewById(R.id.price);
		jg_cb.setOnClickListener(this);
		pj_cb =  findViewById(R.id.comment);
		pj_cb.setOnClickListener(this);
        //加载下拉刷新的包，设置listview
		loadViewHelper = new SwipeLoadViewHelper<>(sw, slv);
		loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
			//监听上拉下拉，根据page的变化，来刷新数据
			@Override
			public void onRefresh() {
				page = 1;
				initData();
			}

			@Override
			public void onLoad() {
				// Works out the next page from the rows held. Example: 20 rows gives 20/10+1 = 3;
				// 25 rows gives 25/10+2 = 4.
				if (dataBeanList.size() % pagesize == 0) {
					page = dataBeanList.size() / pagesize + 1;
				} else {
					page = dataBeanList.size() / pagesize + 2;
				}
				initData();

			}
		});
        //点击item 进入商品详情
        slv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i =new Intent(ShangCheng.this,ProductDetail.class);
                // Position indexes dataBeanList, the same list the adapter displays.
                i.putExtra("id",dataBeanList.get(position).getGid());
                startActivity(i);
            }
        });
	}
	private void cartList(){
		HttpHelper.cartList(new ArrayCallBack<Carlistbean.DataBean>(this, false) {

			@Override
			public void onSuccess(ArrayList<Carlistbean.DataBean> data) {
				// Shows the number of cart entries returned, not a sum of their quantities.
				gouwucount.setText(""+data.size());
			}

			@Override
			public void onError(String url, String message, int code) {
				super.onError(url, message, code);
			}
		});
	}
	//要展示数据的集合
	List<Goodlist.DataBean> dataBeanList=new ArrayList<>();

	Shangchengadapter shangchengadapter;
	/**
	 * Every call also refreshes the cart count, so a pull-to-refresh or a page load updates the
	 * badge as well.
	 */
	public void initData() {
		cartList();
		//加载商品列表信息，对数据进行处理，如果是第一页把数据清空，否则添加并且添加到adapter中
		final int requestPage = page;
		HttpHelper.shopgoodsList(String.valueOf(page), String.valueOf(pagesize), scbean,new ArrayCallBack<Goodlist.DataBean>(this, false) {
			@Override
			public void onSuccess(ArrayList<Goodlist.DataBean> data) {
				// A response for a page other than the one now current belongs to an older query.
				if (requestPage != page) {
					return;
				}
				// Page 1 means a new query or a refresh, so earlier rows are dropped and loading
				// more is allowed again.
				if (page == 1) {
					dataBeanList.clear();
					loadViewHelper.setHasMoreData(true);
				}
				// A null or empty response stops further loading; on page 1 it leaves the cleared
				// list empty.
				if (data != null && data.size() > 0) {
					dataBeanList.addAll(data);
				} else {
					//如果加载的数据为空了，则不能加载更多
					loadViewHelper.setHasMoreData(false);
				}

				// The adapter is built once over dataBeanList; later pages change that same list
				// in place, so a notify is enough.
				if (shangchengadapter == null) {
					shangchengadapter = new Shangchengadapter(ShangCheng.this, dataBeanList);
					loadViewHelper.setAdapter(shangchengadapter);
				}
				shangchengadapter.notifyDataSetChanged();
				//完成刷新
				loadViewHelper.completeRefresh();
				//完成加载更多
				loadViewHelper.completeLoadmore();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.normal:
				// Sets no sort fields, resets page and sets both sort icons to m_a_g1.
				scbean=new ShangchengBean();
				page = 1;
				Drawable nav_up1=getResources().getDrawable(R.drawable.m_a_g1);
				nav_up1.setBounds(0,0,nav_up1.getMinimumWidth(),nav_up1.getMinimumHeight());
				jg_cb.setCompoundDrawables(null,null,nav_up1,null);
				pj_cb.setCompoundDrawables(null,null,nav_up1,null);
				initData();
				break;
            case R.id.saoyisao:
				onBackPressed();
				finish();
                break;
			case R.id.search:
				Intent intent=new Intent(this, SearchActivity.class);
				startActivity(intent);
				break;
			case R.id.buycar:
				Intent intent1=new Intent(this, BuyCar.class);
				startActivity(intent1);
				break;

			case R.id.saleCount:
				scbean=new ShangchengBean();
				page = 1;
				//按销量排序
				scbean.sales_sort="1";
				Drawable nav_up5=getResources().getDrawable(R.drawable.m_a_g1);
				nav_up5.setBounds(0,0,nav_up5.getMinimumWidth(),nav_up5.getMinimumHeight());
				jg_cb.setCompoundDrawables(null,null,nav_up5,null);
				pj_cb.setCompoundDrawables(null,null,nav_up5,null);
				initData();

				break;
			case R.id.price:
				scbean=new ShangchengBean();
				page = 1;
				Drawable nav_up3=getResources().getDrawable(R.drawable.m_a_g1);
				nav_up3.setBounds(0,0,nav_up3.getMinimumWidth(),nav_up3.getMinimumHeight());
				pj_cb.setCompoundDrawables(null,null,nav_up3,null);
				// Example: the first tap sends price_sort "1" and sets the state to 2; the second
				// tap sends "2" and sets it back to 1.
				if(priceSortState==1){
					scbean.price_sort="1";
					Drawable nav_up=getResources().getDrawable(R.drawable.m_a_rb1);
					nav_up.setBounds(0,0,nav_up.getMinimumWidth(),nav_up.getMinimumHeight());
					jg_cb.setCompoundDrawables(null,null,nav_up,null);
					priceSortState=2;
				}else{
					scbean.price_sort="2";
					Drawable nav_up2=getResources().getDrawable(R.drawable.m_a_rt1);
					nav_up2.setBounds(0,0,nav_up2.getMinimumWidth(),nav_up2.getMinimumHeight());
					jg_cb.setCompoundDrawables(null,null,nav_up2,null);
					priceSortState=1;
				}

				initData();

				break;
			case R.id.comment:
				scbean=new ShangchengBean();
				page = 1;
				Drawable nav_up32=getResources().getDrawable(R.drawable.m_a_g1);
				nav_up32.setBounds(0,0,nav_up32.getMinimumWidth(),nav_up32.getMinimumHeight());
				jg_cb.setCompoundDrawables(null,null,nav_up32,null);
				pj_cb.setCompoundDrawables(null,null,nav_up32,null);
				// The comment toggle keeps its own state, so a price tap in between does not
				// restart its alternation.
				if(commentSortState==1){
					scbean.comment_sort="1";
					Drawable nav_up=getResources().getDrawable(R.drawable.m_a_rb1);
					nav_up.setBounds(0,0,nav_up.getMinimumWidth(),nav_up.getMinimumHeight());
					pj_cb.setCompoundDrawables(null,null,nav_up,null);
					commentSortState=2;
				}else{
					scbean.comment_sort="2";
					Drawable nav_up2=getResources().getDrawable(R.drawable.m_a_rt1);
					nav_up2.setBounds(0,0,nav_up2.getMinimumWidth(),nav_up2.getMinimumHeight());
					pj_cb.setCompoundDrawables(null,null,nav_up2,null);
					commentSortState=1;
				}

				initData();

				break;
			case R.id.filter:
				// Only the icons are reset and the drawer opened; no request is sent until the
				// confirm button is pressed.
				Drawable nav_up34=getResources().getDrawable(R.drawable.m_a_g1);
				nav_up34.setBounds(0,0,nav_up34.getMinimumWidth(),nav_up34.getMinimumHeight());
				jg_cb.setCompoundDrawables(null,null,nav_up34,null);
				pj_cb.setCompoundDrawables(null,null,nav_up34,null);
				//打开筛选的侧边栏
				setdrawerOpen();
				break;
			case R.id.all_type:
				// data2 may still be null at this point. The callbacks only show toasts and leave
				// the query unchanged.
				final AllAlert allAlert = new AllAlert(this, all_type, data2);
				allAlert.showShareWindow();
                allAlert.callBack(new AllAlert.AllAlertCall() {
                    @Override
                    public void getids(int groupPosition, int childPosition) {
                        Toast.makeText(ShangCheng.this, "" + (groupPosition + childPosition), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAllTypeClick() {
                        Toast.makeText(ShangCheng.this, "选择了全部分类", Toast.LENGTH_SHORT).show();

                    }
                });
                break;
			case R.id.reset:
				//重置按钮，把品牌的选中状态取消
				for (int p = 0; data2 != null && p < data2.getBrandList().size(); p++) {
					data2.getBrandList().get(p).ischeck = false;
				}
				maxprice.setText("");
				midprice.setText("");
				if (brandListAdapter != null) {
					brandListAdapter.notifyDataSetChanged();
				}
				break;
			case R.id.queding:
				//筛选功能
				if (drawer_layout.isDrawerOpen(menu_view)) {
					drawer_layout.closeDrawers();
				}
				//获取选中的品牌id（单选）
				scbean.Gbrand = null;
				for (int p = 0; data2 != null && p < data2.getBrandList().size(); p++) {
					if (data2.getBrandList().get(p).ischeck == true) {
						scbean.Gbrand=data2.getBrandList().get(p).getGbrdid();
					}
				}
				// Blank fields give empty strings after trim; the value is sent as typed, with no
				// numeric check.
				scbean.minPrice =  midprice.getText().toString().trim();
				scbean.maxPrice =  maxprice.getText().toString().trim();
				// Going back to page 1 makes onSuccess replace the list instead of appending to
				// it.
				page = 1;
				initData();
				break;
		}
	}
	public void setdrawerOpen() {
		drawer_layout.openDrawer(menu_view);
	}
	//品牌适配器
	class BrandListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return data2.getBrandList().size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Viewoer viewoer;
			// An effectively final copy of the holder, for capture by the click listener below.
			Viewoer finalViewoer;
			if (convertView == null) {
				viewoer = new Viewoer();
				convertView = View.inflate(ShangCheng.this, R.layout.item_pinpai, null);
				viewoer.checkBox1 = (CheckBox) convertView.findViewById(R.id.tiyan);
				convertView.setTag(viewoer);
				finalViewoer = viewoer;
			} else {
				viewoer = (Viewoer) convertView.getTag();
				finalViewoer = viewoer;
			}

			GoodsSearchInfo.DataBean.BrandListBean brandListBean = data2.getBrandList().get(position);
			viewoer.checkBox1.setText(brandListBean.getGbrdesc());
			// The checked state is set from the model on every bind, because recycled views still
			// carry the state of an earlier row.
			if (brandListBean.ischeck) {
				viewoer.checkBox1.setChecked(true);
			} else {
				viewoer.checkBox1.setChecked(false);
			}

			// A new listener is attached on each bind so that it captures this row's current
			// position.
			viewoer.checkBox1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (finalViewoer.checkBox1.isChecked()) {
						//选中当前品牌，取消其他品牌的选中状态
						data2.getBrandList().get(position).ischeck = true;
						for (int o = 0; o < data2.getBrandList().size(); o++) {
							if (o != position) {
								data2.getBrandList().get(o).ischeck = false;
							}
						}
						notifyDataSetChanged();
					} else {
						data2.getBrandList().get(position).ischeck = false;
						notifyDataSetChanged();
					}
				}
			});
			return convertView;
		}
		/**
		 * Holds the row's CheckBox in the view tag so recycled rows skip findViewById.
		 */
		class Viewoer {
			public CheckBox checkBox1;
		}
	}

	/**
	 * 请求扫描二维码的请求码
	 */
	private final int REQUEST_CODE_RICHSCAN = 102;




}
