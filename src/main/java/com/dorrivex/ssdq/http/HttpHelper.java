/*
 * Builds and sends the app's backend requests: each public method fills a HashMap of named fields
 * for one endpoint path under HOST and passes it, with the caller's listener, to the map-taking
 * post overload. That overload turns the map into one Gson JSON string and signs it with the MD5
 * of SECRET followed by that string. It sends the pair as the fields apisign and data through the
 * RequestMap overload to the RequestManager singleton. The get path instead sends a bare URL with
 * no signing. Many methods add user_id and token from SharedUtil plus orgin, while several
 * overloads take those three values from the caller. Every method is void, so results reach the
 * caller only through the listener.
 */
package com.dorrivex.ssdq.http;

import android.text.TextUtils;
import android.util.Log;

import com.android.http.RequestManager;
import com.android.http.RequestMap;
import com.google.gson.Gson;
import com.hyphenate.easeui.model.FriendsBean;
import com.dorrivex.ssdq.bean.ActivityBean;
import com.dorrivex.ssdq.bean.ActivityUrlBean;
import com.dorrivex.ssdq.bean.AddressListBean;
import com.dorrivex.ssdq.bean.AllserviceBean;
import com.dorrivex.ssdq.bean.AnzhuangtimeBean;
import com.dorrivex.ssdq.bean.AppConfigBean;
import com.dorrivex.ssdq.bean.AttachBean;
import com.dorrivex.ssdq.bean.BXtypeBean;
import com.dorrivex.ssdq.bean.BaikeDetail;
import com.dorrivex.ssdq.bean.BannerBean;
import com.dorrivex.ssdq.bean.BaoYangbean;
import com.dorrivex.ssdq.bean.BaoxiuListBean;
import com.dorrivex.ssdq.bean.CashCard;
import com.dorrivex.ssdq.bean.CollectGoodslist;
import com.dorrivex.ssdq.bean.CommentCount;
import com.dorrivex.ssdq.bean.CommentList;
import com.dorrivex.ssdq.bean.DefautAdress;
import com.dorrivex.ssdq.bean.DemandAdd;
import com.dorrivex.ssdq.bean.DiscountListBean;
import com.dorrivex.ssdq.bean.FenleiListBean;
import com.dorrivex.ssdq.bean.FriendBean;
import com.dorrivex.ssdq.bean.FriendsInfo;
import com.dorrivex.ssdq.bean.FuWU;
import com.dorrivex.ssdq.bean.FuwuCommentFinish;
import com.dorrivex.ssdq.bean.FuwuCommentPramas;
import com.dorrivex.ssdq.bean.FuwuListBean;
import com.dorrivex.ssdq.bean.GoodDetail;
import com.dorrivex.ssdq.bean.GoodcommentListBean;
import com.dorrivex.ssdq.bean.Goodlist;
import com.dorrivex.ssdq.bean.GoodsSearchInfo;
import com.dorrivex.ssdq.bean.GrBean;
import com.dorrivex.ssdq.bean.HelpListBean;
import com.dorrivex.ssdq.bean.JfenBean;
import com.dorrivex.ssdq.bean.Jifenbean;
import com.dorrivex.ssdq.bean.KuaidiBean;
import com.dorrivex.ssdq.bean.LianxiContact;
import com.dorrivex.ssdq.bean.MendianBean;
import com.dorrivex.ssdq.bean.MessageListBean;
import com.dorrivex.ssdq.bean.MoneyBean;
import com.dorrivex.ssdq.bean.OrderDetail;
import com.dorrivex.ssdq.bean.OrderList;
import com.dorrivex.ssdq.bean.OrderParam;
import com.dorrivex.ssdq.bean.OrderTimeChange;
import com.dorrivex.ssdq.bean.PartPayBean;
import com.dorrivex.ssdq.bean.PeijianDetailbean;
import com.dorrivex.ssdq.bean.PeijianList;
import com.dorrivex.ssdq.bean.PeijianType;
import com.dorrivex.ssdq.bean.QJorYjBean;
import com.dorrivex.ssdq.bean.QYlistBean;
import com.dorrivex.ssdq.bean.QingjieBean;
import com.dorrivex.ssdq.bean.QitaListBean;
import com.dorrivex.ssdq.bean.QwBean;
import com.dorrivex.ssdq.bean.RepairBean;
import com.dorrivex.ssdq.bean.RepairList;
import com.dorrivex.ssdq.bean.RepairTypeBean;
import com.dorrivex.ssdq.bean.RepairYiJitimeList;
import com.dorrivex.ssdq.bean.ReturnDetailBean;
import com.dorrivex.ssdq.bean.ReturnOrHuanParmas;
import com.dorrivex.ssdq.bean.ServiceCommetList;
import com.dorrivex.ssdq.bean.ServiceDetail;
import com.dorrivex.ssdq.bean.SeviceListBean;
import com.dorrivex.ssdq.bean.ShangchengBean;
import com.dorrivex.ssdq.bean.ShangpinCommentBean;
import com.dorrivex.ssdq.bean.ShangpinDetailBean;
import com.dorrivex.ssdq.bean.ShopDetailBean;
import com.dorrivex.ssdq.bean.ShopList;
import com.dorrivex.ssdq.bean.SingleGID;
import com.dorrivex.ssdq.bean.SpecialLIST;
import com.dorrivex.ssdq.bean.TeSetijiao;
import com.dorrivex.ssdq.bean.TeseDeTail;
import com.dorrivex.ssdq.bean.UserInfoBean;
import com.dorrivex.ssdq.bean.VersionBean;
import com.dorrivex.ssdq.bean.VipjinBean;
import com.dorrivex.ssdq.bean.WalletBean;
import com.dorrivex.ssdq.bean.WeixiuBinpaiBean;
import com.dorrivex.ssdq.bean.Wuliulist;
import com.dorrivex.ssdq.bean.YijiBean;
import com.dorrivex.ssdq.bean.YuLandd;
import com.dorrivex.ssdq.bean.ZhiliangPreblem;
import com.dorrivex.ssdq.utils.SharedUtil;
import com.dorrivex.ssdq.utils.StringUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static-only helper with no instance state: the data shared by all methods are HOST, IMG_HOST and
 * SECRET, fixed when the class initializes, plus the user id and token that SharedUtil returns at
 * the moment each method runs. A session change through SharedUtil therefore affects the next call
 * without any reset here.
 */
public class HttpHelper {

    // The setting that points the app at a server (system properties ssdq.host, ssdq.imghost).
    public static final String HOST = System.getProperty("ssdq.host", "http://203.0.113.10:18062");
    /**
     * Like HOST, this value is read once, when the class is initialized, so setting the system
     * property after the class has loaded has no effect. Every endpoint URL in this class is HOST
     * followed by a fixed path such as /App/User/wallet.
     */
    public static final String IMG_HOST = System.getProperty("ssdq.imghost", "http://203.0.113.1:18062");

    // 接口签名密钥
    public static final String SECRET = "YOUR_API_SECRET";

    /**
     * 封装post请求
     *
     * @param url          请求地址
     * @param parameters   请求参数
     * @param listener
     */
    public static void post(String url, RequestMap parameters, BaseCallBack listener) {
        // Last step for every POST built in this class: the RequestMap goes unchanged to the
        // shared RequestManager instance, together with the listener and a trailing 0 that is
        // passed through as is. This method returns nothing, so the listener is the only way the
        // outcome reaches the caller.
        RequestManager instance = RequestManager.getInstance();
        instance.post(url, parameters, listener, 0);
    }

    /**
     * 封装get请求
     *
     * @param url      请求地址
     * @param listener
     */
    public static void get(String url, BaseCallBack1 listener) {
        // GET counterpart of the method above: the URL is used exactly as given, with no field
        // map, signing or envelope, so any query string must already be part of it. The listener
        // here must be a BaseCallBack1 rather than the BaseCallBack that the POST path takes.
        RequestManager instance = RequestManager.getInstance();
        instance.get(url, listener, 0);
    }

    /**
     * 封装post请求
     *
     * @param url          请求地址
     * @param param        请求参数
     * @param listener
     */
    public static void post(String url, HashMap<String, Object> param, BaseCallBack listener) {
        // Logs each outgoing endpoint at info level before the body is built, so every signed POST
        // shows up in logcat with its URL, although the field values do not.
        Log.i("正在请求", "url=>" + url);
        // The whole field map becomes one JSON string. Gson writes the keys in HashMap iteration
        // order, which need not be the order in which callers put them. The signature does not
        // depend on that order because it is computed over this exact string. Value types carry
        // through: an int page is written as 1, a String page as "1", and so on.
        String string = new Gson().toJson(param);
        // apisign is the MD5 of SECRET with the JSON appended, so any change in the JSON text,
        // such as an extra key or an int sent where a String was before, gives a different
        // signature. For an empty map Gson writes {}, and that is the text that gets signed after
        // SECRET.
        String apisign = StringUtil.md5(SECRET + string).toString();
        // A new outer map holds only the signed envelope; the caller's fields are never sent as
        // separate form fields, only inside data.
        HashMap<String, Object> parameters = new HashMap<>();

        // 参数转为json放进data，并附上签名
        parameters.put("apisign", apisign);
        // Example: a caller map holding just phone 123 as a String becomes two request fields,
        // apisign with the hash and data with the text {"phone":"123"}, so the receiving side has
        // to parse data to see any field.
        parameters.put("data", string);
        RequestMap requestMap = new RequestMap();
        if (parameters != null) {
            Set<String> keys = parameters.keySet();
            // Each envelope entry is copied into the RequestMap. A File value is added as a File,
            // and any other value is turned into text with String.valueOf. Both values put above
            // are Strings, so they go through the text branch.
            for (String key : keys) {
                Object o = parameters.get(key);
                if (o instanceof File) {
                    File file = (File) o;
                    requestMap.put(key, file);
                } else {
                    requestMap.put(key, String.valueOf(o));
                }
            }
        }
        // Hands off to the RequestMap overload, which does the actual dispatch through
        // RequestManager.
        post(url, requestMap, listener);
    }


    /**
     * 注册
     *
     * @param phone
     * @param password
     * @param code
     * @param name
     * @param province_id
     * @param district_id
     * @param town_id
     * @param community_id
     * @param address
     * @param type
     * @param openid
     * @param listener
     */
    public static void register(String phone, String password, String code, String name, String province_id,
                                String district_id, String town_id, String community_id, String address,
                                String type, String openid, BaseCallBack listener) {
        // Registration request sent with no user_id, token or orgin, so it does not depend on
        // SharedUtil state. The nine identity and address fields are put without checks, while
        // openid and type are each added only when TextUtils.isEmpty is false for them. A null or
        // empty openid or type therefore leaves the key out instead of sending a blank value.
        String url = HOST + "/App/LoginApp/register";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("phone", phone);
        parameters.put("password", password);
        parameters.put("code", code);
        parameters.put("name", name);
        parameters.put("province_id", province_id);
        parameters.put("district_id", district_id);
        parameters.put("town_id", town_id);
        parameters.put("community_id", community_id);
        parameters.put("address", address);
        if (!TextUtils.isEmpty(openid))
            parameters.put("openid", openid);
        if (!TextUtils.isEmpty(type))
            parameters.put("type", type);
        post(url, parameters, listener);
    }

    /**
     * 发送验证码
     *
     * @param phone
     * @param type
     * @param listener
     */
    public static void phoneCode(String phone, String type, BaseCallBack listener) {
        // Asks for a verification code for the given phone without any session fields. type is
        // optional and is dropped when null or empty, so calling with an empty type sends only
        // phone inside data.
        String url = HOST + "/App/LoginApp/phoneCode";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("phone", phone);
        if (!TextUtils.isEmpty(type))
            parameters.put("type", type);
        post(url, parameters, listener);
    }

    /**
     * 以空参数请求指定地址
     *
     * @param url
     * @param listener
     */
    public static void phoneCode1(String url, BaseCallBack listener) {

        // Sends a signed POST to whatever full URL the caller supplies, with an empty field map,
        // so data is {} and apisign is the hash of SECRET followed by {}. Unlike the other
        // methods, the path is not built from HOST here.
        HashMap<String, Object> parameters = new HashMap<>();
        post(url, parameters, listener);
    }

    /**
     * 物流信息
     * @param phone
     * @param type
     * @param listener
     */
    public static void kuaidi(String phone, String type, ArrayCallBack1<KuaidiBean.DataBean> listener) {
        // Goes through the unsigned get path, passing an ArrayCallBack1 that the get overload
        // accepts as its BaseCallBack1 listener.
        String url = "http://www.kuaidi100.com/query?&type=zhongtong&postid=425920851514";
        get(url, listener);
    }

    /**
     * get请求指定地址
     * @param type 请求地址
     * @param listener
     */
    public static void type(String type, BaseCallBack1 listener) {
        get(type, listener);
    }
    /**
     * 维修预约
     * @param type
     * @param listener
     */
    public static void repairAdd(RepairBean type, BaseCallBack listener) {
        // Books a repair for the current user: the session fields come from SharedUtil, and the
        // RepairBean supplies the device and visit details. model, invoice_no, rep_fault, remark,
        // service_time and address_id are put unconditionally, whatever the bean holds.
        String url = HOST + "/App/UserService/repairAdd";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("model", type.model);
        parameters.put("invoice_no",type.invoice_no);
        // When haveno is true, the it_name, class and option_num keys are left out altogether
        // instead of being sent empty. The bean keeps the value for the class key in class1
        // because class is a reserved word in Java and cannot be a field name.
        if (!type.haveno) {
            parameters.put("it_name", type.it_name);
            parameters.put("class", type.class1);
            parameters.put("option_num", type.option_num);
        }
        parameters.put("rep_fault",type.rep_fault);
        parameters.put("remark",type.remark);
        // Each of the three attachment keys, pic_address, dv_address and pic_model, is added only
        // when its string is non-null and non-empty. A repair with no photo, video or model
        // picture therefore carries none of these keys.
        if (!TextUtils.isEmpty(type.pic_address)) {
            parameters.put("pic_address",type.pic_address);
        }
        if (!TextUtils.isEmpty(type.dv_address)) {
            parameters.put("dv_address",type.dv_address);
        }
        if (!TextUtils.isEmpty(type.pic_model)) {
            parameters.put("pic_model",type.pic_model);
        }
        parameters.put("service_time",type.service_time);
        parameters.put("address_id",type.address_id);
        post(url, parameters, listener);
    }

     /**
     * @param phone
     * @param code
     * @param listener
     */
    public static void registerVerify(String phone, String code, BaseCallBack listener) {
        // Checks a phone and code pair using only those two caller values, with no session fields,
        // so it does not depend on what SharedUtil holds.
        String url = HOST + "/App/LoginApp/registerVerify";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("phone", phone);
        parameters.put("code", code);
        post(url, parameters, listener);
    }
    /**
     * 更换绑定手机验证
     * @param phone
     * @param code
     * @param listener
     */
    public static void changePhoneVerify(String phone, String code, BaseCallBack listener) {
        // Same phone and code check as registerVerify but for a signed-in user: the SharedUtil
        // user id and token and orgin "0" are added, and the request goes to the changePhoneVerify
        // path instead.
        String url = HOST + "/App/LoginApp/changePhoneVerify";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("phone", phone);
        parameters.put("code", code);
        post(url, parameters, listener);
    }

    /**
     * //退货问题类型列表
     * @param listener
     */
    public static void saleReturnProblemTypeList( ArrayCallBack<ZhiliangPreblem.DataBean> listener) {
        // Sends only the session fields; the reply reaches an ArrayCallBack whose element type is
        // ZhiliangPreblem.DataBean, so the caller gets a list rather than one object.
        String url = HOST + "/App/UserService/saleReturnProblemTypeList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        post(url, parameters, listener);
    }
    /**
     * //添加好友
     * @param m_id
     * @param o_type 会员类型
     * @param listener
     */
    public static void addFriend( String m_id, String o_type, BaseCallBack listener) {
        // Sends the target member's m_id and o_type with the caller's session. friendInfo,
        // setRemarkName and removeFriend identify a member by the same pair of keys, so callers
        // need both values together for any of these calls.
        String url = HOST + "/App/Chat/addFriend";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("m_id", m_id);
        parameters.put("o_type", o_type);
        post(url, parameters, listener);
    }
    /**
     *  //退货以及换货详情
     * @param ret_id
     * @param listener
     */
    public static void saleReturnApplyDetail(  String ret_id, ObjectCallBack<ReturnDetailBean.DataBean> listener) {
        // ret_id selects one return or exchange application; the result arrives through an
        // ObjectCallBack as a single ReturnDetailBean.DataBean, not a list.
        String url = HOST + "/App/UserService/saleReturnApplyDetail";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("ret_id", ret_id);
        post(url, parameters, listener);
    }
    /**
     * //附近商品列表
     * @param page
     * @param pageSize
     * @param order_id
     * @param listener
     */
    public static void nearbyGoodsList(  int page,int pageSize, String order_id, ArrayCallBack<Goodlist.DataBean> listener) {
        // page and pageSize are ints here and so appear in data as JSON numbers, while order_id is
        // a String that is put without any emptiness check.
        String url = HOST + "/App/Shop/nearbyGoodsList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("page", page);
        parameters.put("pageSize", pageSize);
        parameters.put("order_id", order_id);
        post(url, parameters, listener);
    }
    /**
     * //扫码
     * @param code
     * @param listener
     */
    public static void scanReception(  String code, ObjectCallBack<ActivityUrlBean.DataBean> listener) {
        // Passes the scanned code text through unchanged with the session fields; the reply is
        // read as one ActivityUrlBean.DataBean object.
        String url = HOST + "/App/Main/scanReception";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("code", code);
        post(url, parameters, listener);
    }

    /**
     * 申请退货或换货
     * @param returnOrHuanParmas
     * @param listener
     */
    public static void saleReturnApplyAdd(ReturnOrHuanParmas returnOrHuanParmas, BaseCallBack listener) {
        // Submits a return or exchange application: besides the session fields, nine
        // ReturnOrHuanParmas fields, from address_id through problem_type, are copied without
        // checks, whatever the bean holds.
        String url = HOST + "/App/UserService/saleReturnApplyAdd";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("address_id", returnOrHuanParmas.address_id);
        parameters.put("gdesc", returnOrHuanParmas.gdesc);
        parameters.put("said", returnOrHuanParmas.said);
        parameters.put("gid", returnOrHuanParmas.gid);
        parameters.put("problem_desc", returnOrHuanParmas.problem_desc);
        parameters.put("ret_qty", returnOrHuanParmas.ret_qty);
        parameters.put("isquality_auth", returnOrHuanParmas.isquality_auth);  //  是否是质量问题
        parameters.put("op_type", returnOrHuanParmas.op_type);
        parameters.put("problem_type", returnOrHuanParmas.problem_type);
        // The video and picture addresses are optional: each key is added only when its string is
        // non-null and non-empty, so an application with no media carries neither key.
        if (!TextUtils.isEmpty( returnOrHuanParmas.problem_video_address))
            parameters.put("problem_video_address", returnOrHuanParmas.problem_video_address);
        if (!TextUtils.isEmpty( returnOrHuanParmas.problem_pic_address))
            parameters.put("problem_pic_address", returnOrHuanParmas.problem_pic_address);
        post(url, parameters, listener);
    }
    /**
     * 提交专项服务
     * @param e
     * @param listener
     */
    public static void specialAdd(TeSetijiao e, BaseCallBack listener) {
        // All nine TeSetijiao fields are copied unconditionally; nothing here checks, defaults or
        // drops any of them, so whatever the bean holds, empty or not, is what goes into data.
        String url = HOST + "/App/UserService/specialAdd";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("special_id", e.special_id);//名称id
        parameters.put("address", e.address);//地址
        parameters.put("num", e.num);//份数
        parameters.put("field_data", e.field_data);//场地面积数据
        parameters.put("province", e.province);//省份id
        parameters.put("district", e.district);//地区id
        parameters.put("town", e.town);//县城id
        parameters.put("community", e.community);//社区id
        parameters.put("service_time", e.service_time);//时间
        post(url, parameters, listener);
    }
    /**
     * 专项服务类型详情
     * @param id
     * @param listener
     */
    public static void specialTypeDetail(  String id, ObjectCallBack<TeseDeTail.DataBean> listener) {
        // Looks up one special-service type by its id together with the session fields; the reply
        // is read as a single TeseDeTail.DataBean.
        String url = HOST + "/App/UserService/specialTypeDetail";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("id", id);
        post(url, parameters, listener);
    }

    /**
     * 商品评论列表
     * @param page
     * @param pagesize
     * @param listener
     */
    public static void goodsCommentList(int page, int pagesize, ArrayCallBack<GoodcommentListBean.DataBean> listener) {
        // Paged list of the user's goods comments. The argument is named pagesize here but is sent
        // under the key pageSize, the key the other paged calls in this class use, and both paging
        // values go as JSON numbers.
        String url = HOST + "/App/UserComment/goodsCommentList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("page", page);
        parameters.put("pageSize", pagesize);
        post(url, parameters, listener);
    }
    /**
     * 服务评论未完成列表
     * @param comment_type
     * @param page
     * @param pagesize
     * @param listener
     */
    public static void orderCommentList( String comment_type,int page, int pagesize, ArrayCallBack<FuwuListBean.DataBean> listener) {
        // comment_type narrows the service comment list and is sent without an emptiness check,
        // followed by page and pagesize as JSON numbers under page and pageSize.
        String url = HOST + "/App/UserComment/orderCommentList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("comment_type", comment_type);
        parameters.put("page", page);
        parameters.put("pageSize", pagesize);
        post(url, parameters, listener);
    }

    /**
     * 商品评论历史列表
     * @param page
     * @param pagesize
     * @param listener
     */
    public static void goodsCommentFinishList(int page, int pagesize, ArrayCallBack<GoodcommentListBean.DataBean> listener) {
        // Same fields as goodsCommentList, sent to the finished-list endpoint; both calls read
        // their items as GoodcommentListBean.DataBean.
        String url = HOST + "/App/UserComment/goodsCommentFinishList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("page", page);
        parameters.put("pageSize", pagesize);
        post(url, parameters, listener);
    }

    /**
     * 服务评论已完成列表
     * @param page
     * @param pagesize
     * @param listener
     */
    public static void orderCommentFinishList( int page, int pagesize, ArrayCallBack<FuwuCommentFinish.DataBean> listener) {
        // Unlike orderCommentList this call takes no comment_type, sending only session and paging
        // fields, and its items are read as FuwuCommentFinish.DataBean.
        String url = HOST + "/App/UserComment/orderCommentFinishList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("page", page);
        parameters.put("pageSize", pagesize);
        post(url, parameters, listener);
    }
    /**
     * 好友信息
     * @param m_id
     * @param o_type 会员类型
     * @param listener
     */
    public static void friendInfo( String m_id, String o_type, ObjectCallBack<FriendsInfo.DataBean> listener) {
        // Fetches one member's details by the m_id and o_type pair, with the caller's session; the
        // reply is a single FriendsInfo.DataBean.
        String url = HOST + "/App/Chat/friendInfo";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("m_id", m_id);
        parameters.put("o_type", o_type);
        post(url, parameters, listener);
    }
    /**
     * 好友设置备注名
     * @param m_id
     * @param o_type 会员类型
     * @param remark_name
     * @param listener
     */
    public static void setRemarkName( String m_id, String o_type,String remark_name, BaseCallBack listener) {
        // remark_name is put as given, so an empty string is sent as an empty value rather than
        // dropped, unlike the optional fields in calls such as userSet.
        String url = HOST + "/App/Chat/setRemarkName";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("m_id", m_id);
        parameters.put("o_type", o_type);
        parameters.put("remark_name", remark_name);
        post(url, parameters, listener);
    }
    /**
     * 好友列表
     * @param listener
     */
    public static void friends( ObjectCallBack<FriendsBean.DataBean> listener) {
        // Session fields only; the friend list comes back as one FriendsBean.DataBean object from
        // the easeui package rather than as an array of items.
        String url = HOST + "/App/Chat/friends";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        post(url, parameters, listener);
    }
    /**
     * 专项服务列表
     * @param listener
     */
    public static void specialTypeList( int page,int pageSize,ArrayCallBack<SpecialLIST.DataBean> listener) {
        // Paged list: page and pageSize are ints, so they reach data as numbers.
        String url = HOST + "/App/UserService/specialTypeList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("page", page);
        parameters.put("pageSize", pageSize);
        post(url, parameters, listener);
    }
    /**
     * 商家门店详情
     * @param listener
     */
    public static void storeDetail( String mx,String my,String id,ObjectCallBack<ShopDetailBean.DataBean> listener) {
        // mx and my are put as Strings alongside the store id and session fields. orgin is put
        // here as the int 0, not the String "0" used by most other calls, so data for this
        // endpoint contains "orgin":0 without quotes, and changing either form changes the signed
        // text.
        String url = HOST + "/App/Main/storeDetail";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("mx",mx);
        parameters.put("my",my);
        parameters.put("orgin", 0);
        parameters.put("id", id);
        post(url, parameters, listener);
    }
    /**
     * 查询服务价格表
     * @param listener
     */
    public static void appServicePriceList(ObjectCallBack<SeviceListBean> listener) {
        // Session fields only; the listener is typed to SeviceListBean itself, not to an inner
        // DataBean, so the whole response object is delivered.
        String url = HOST + "/App/User/appServicePriceList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        post(url, parameters, listener);
    }
    /**
     * 品类列表
     * @param listener
     */
    public static void orderGoodTypeList(ArrayCallBack<RepairTypeBean.DataBeans> listener) {
        // Session fields only; the reply is a list whose items are RepairTypeBean.DataBeans.
        String url = HOST + "/App/UserService/orderGoodTypeList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        post(url, parameters, listener);
    }
    /**
     * 查询商品品类品牌
     * @param listener
     */
    public static void gnameMessList(ObjectCallBack<WeixiuBinpaiBean> listener) {
        // Fetches the whole category and brand structure in one WeixiuBinpaiBean; gnameMessOne
        // below fetches a single entry of it by gmaxid.
        String url = HOST + "/App/UserService/gnameMessList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        post(url, parameters, listener);
    }
    /**
     * 获取单个品类
     * @param gmaxid
     * @param listener
     */
    public static void gnameMessOne(String gmaxid,ObjectCallBack<WeixiuBinpaiBean.DataBean> listener) {
        // Adds gmaxid to the session fields to select one category; the reply is a single
        // WeixiuBinpaiBean.DataBean.
        String url = HOST + "/App/UserService/gnameMessOne";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("gmaxid",gmaxid);
        post(url, parameters, listener);
    }
    /**
     * 添加商品评论
     * @param phone
     * @param listener
     */
    public static void goodsCommentAdd(  ShangpinCommentBean phone, BaseCallBack listener) {
        // Copies eight fields from the ShangpinCommentBean, named phone here, without checks:
        // anonymous, comment, order_id, images, object_id, star, star1, star2 and reason, so empty
        // values are sent as they are.
        String url = HOST + "/App/UserComment/goodsCommentAdd";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("anonymous", phone.anonymous);
        parameters.put("comment", phone.comment);
        parameters.put("order_id", phone.order_id);
        parameters.put("images", phone.images);
        parameters.put("object_id", phone.object_id);
        parameters.put("star", phone.star);
        parameters.put("star1", phone.star1);
        parameters.put("star2", phone.star2);
        parameters.put("reason", phone.reason);
        post(url, parameters, listener);
    }

    /**
     * 商品评论详情
     * @param id
     * @param listener
     */
    public static void goodsCommentDetail(  int id, ObjectCallBack<ShangpinDetailBean.DataBean> listener) {
        // id is an int here, so it reaches data as a JSON number, while orderCommentDetail below
        // sends its id as a String.
        String url = HOST + "/App/UserComment/goodsCommentDetail";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("id", id);
        post(url, parameters, listener);
    }
    /**
     * 服务评论详情
     * @param id
     * @param listener
     */
    public static void orderCommentDetail(  String id, ObjectCallBack<FuWU.DataBean> listener) {
        // Service comment detail looked up by a String id; the reply is read as FuWU.DataBean.
        String url = HOST + "/App/UserComment/orderCommentDetail";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("id", id);
        post(url, parameters, listener);
    }
    /**
     * 添加服务评论
     * @param phone
     * @param listener
     */
    public static void orderCommentAdd(  FuwuCommentPramas phone, BaseCallBack listener) {
        // Service counterpart of goodsCommentAdd: it adds comment_type, sends star and star1 but
        // no star2, and has no object_id. Fields are copied from the FuwuCommentPramas bean
        // without checks.
        String url = HOST + "/App/UserComment/orderCommentAdd";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("anonymous", phone.anonymous);
        parameters.put("comment_type", phone.comment_type);
        parameters.put("comment", phone.comment);
        parameters.put("order_id", phone.order_id);
        parameters.put("images", phone.images);
        parameters.put("star", phone.star);
        parameters.put("star1", phone.star1);
        parameters.put("reason", phone.reason);
        post(url, parameters, listener);
    }
    /**
     * 安装订单列表
     * @param status 为0时不传
     * @param page
     * @param pagesize
     * @param listener
     */
    public static void installOrderList(  int status,int page,int pagesize ,ArrayCallBack<OrderList.DataBean> listener) {
        // Paged install-order list for the current user; page and pagesize always go as numbers
        // under page and pageSize.
        String url = HOST + "/App/UserService/installOrderList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        // A status of 0 leaves the status key out entirely; any other int, including a negative
        // one, is sent as a number. Example: status 2 gives "status":2 in data, status 0 gives no
        // status key.
        if(status!=0)
            parameters.put("status", status);
        parameters.put("page",page );
        parameters.put("pageSize",pagesize);
        post(url, parameters, listener);
    }
    /**
     * 商品搜索条件
     * @param listener
     */
    public static void goodsSearchInfo(ObjectCallBack<GoodsSearchInfo.DataBean> listener) {
        // Session fields only; returns the available search filter options as a single
        // GoodsSearchInfo.DataBean.
        String url = HOST + "/App/Shop/goodsSearchInfo";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        post(url, parameters, listener);
    }
    /**
     * 服务详情
     * @param type
     * @param id
     * @param listener
     */
    public static void allServiceDetail(int type, String id, ObjectCallBack<ServiceDetail.DataBean> listener) {
        // type is an int and is always sent, even when it is 0, unlike allServiceList where a type
        // of 0 drops the key.
        String url = HOST + "/App/UserService/allServiceDetail";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("type", type);
        parameters.put("id", id);
        post(url, parameters, listener);
    }
    /**
     * 服务列表（分页）
     * @param type 为0时不传
     * @param time_type
     * @param keyword
     * @param list_status
     * @param page
     * @param pageSize
     * @param listener
     */
    public static void allServiceList( int type,int time_type,String keyword, String list_status,int page,int pageSize, ArrayCallBack<AllserviceBean.DataBean> listener) {
        // Paged service list: time_type, page and pageSize are always put as JSON numbers.
        String url = HOST + "/App/UserService/allServiceList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("time_type", time_type);
        // Three optional filters follow: type is dropped when it is 0, and keyword and list_status
        // are dropped when null or empty. Example: type 0 with keyword ac and an empty list_status
        // sends keyword but neither type nor list_status.
        if(type!=0)
            parameters.put("type", type);
        if (!TextUtils.isEmpty(keyword))
            parameters.put("keyword", keyword);
        if (!TextUtils.isEmpty(list_status))
            parameters.put("list_status", list_status);
        parameters.put("page", page);
        parameters.put("pageSize", pageSize);
        post(url, parameters, listener);
    }
    /**
     * 门店列表
     * @param listener
     */
    public static void buySite( ArrayCallBack<MendianBean.DataBean> listener) {
        // Session fields only; the store list arrives as MendianBean.DataBean items.
        String url = HOST + "/App/Main/buySite"; 
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        post(url, parameters, listener);
    }
    /**
     * 需购（获取机型）
     * @param listener
     */
    public static void demandProductModelList(ArrayCallBack<PeijianType.DataBean> listener) {
        // Session fields only; the model list arrives as PeijianType.DataBean items.
        String url = HOST + "/App/ShopOrder/demandProductModelList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        post(url, parameters, listener);
    }
    /**
     * 首页轮播图
     */
    public static void banner(ObjectCallBack<BannerBean> listener) {
        // Sends an empty field map with no session data, so data is {} and the listener receives
        // one BannerBean.
        String url = HOST + "/App/Main/indexBanner";
        HashMap<String, Object> parameters = new HashMap<>();
        post(url, parameters, listener);
    }
    /**
     * 修改绑定手机
     */
    public static void changePhone(String phone, String newPhone,String code,String newCode, BaseCallBack listener) {
        // Sends the old and new phone numbers with a code for each, plus user_id and token from
        // SharedUtil but no orgin key. The six-argument overload further down targets a different
        // path and takes the session values from the caller.
        String url = HOST + "/App/LoginApp/changePhone";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("phone", phone);
        parameters.put("newPhone", newPhone);
        parameters.put("code", code);
        parameters.put("newCode", newCode);
        post(url, parameters, listener);
    }
    /**
     * 首页数据
     */
    public static void yiji(ObjectCallBack<YijiBean.DataBean> listener) {
        // Loads the home screen data from the /App/Main/index path using the current session; the
        // reply is one YijiBean.DataBean.
        String url = HOST + "/App/Main/index";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        post(url, parameters, listener);
    }
    /**
     * 订单取消
     * @param Said
     * @param listener
     */
    public static void orderClose(String Said, BaseCallBack listener) {
        // The order key is spelled Said with a capital S, the spelling the other UserOrder calls
        // in this class use.
        String url = HOST + "/App/UserOrder/orderClose";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("Said", Said);
        post(url, parameters, listener);
    }
    /**
     * 需购（取消）
     * @param Said
     * @param listener
     */
    public static void demandCancel(String Said, BaseCallBack listener) {
        // The argument is named Said but is sent under the key Demand_id, the key that
        // demandDetail, demandCheck and demandAccept also use.
        String url = HOST + "/App/ShopOrder/demandCancel";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("Demand_id", Said);
        post(url, parameters, listener);
    }
    /**
     * 需购（列表筛选）
     * @param type
     * @param listener
     */
    public static void demandMessList(String type, ArrayCallBack<QYlistBean.DataBean> listener) {
        // type is put without an emptiness check, so it is sent on every call, even when empty.
        String url = HOST + "/App/UserService/demandMessList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("type", type);
        post(url, parameters, listener);
    }
    /**
     * 获取品类
     * @param listener
     */
    public static void warrantyGmaxidList(ArrayCallBack<BXtypeBean.DataBean> listener) {
        // Session fields only; the category list arrives as BXtypeBean.DataBean items.
        String url = HOST + "/App/UserService/warrantyGmaxidList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        post(url, parameters, listener);
    }
    /**
     * 获取品牌
     * @param listener
     */
    public static void warrantyGbrandList(ArrayCallBack<GrBean.DataBean> listener) {
        // Always asks for page 1 with a fixed pageSize of 45, both as numbers; callers cannot
        // page, so only that first page reaches the listener.
        String url = HOST + "/App/UserService/warrantyGbrandList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("page", 1);
        parameters.put("pageSize", 45);
        post(url, parameters, listener);
    }
    /**
     * 保修订单列表
     * @param page
     * @param pagesize
     * @param gmaxid
     * @param gbrand
     * @param sorttime
     * @param listener
     */
    public static void warrantyOrderList(int page,int pagesize,String gmaxid,String gbrand,String sorttime,ArrayCallBack<BaoxiuListBean.DataBean> listener) {
        // Paged warranty order list; page and pagesize always go as numbers under page and
        // pageSize.
        String url = HOST + "/App/UserService/warrantyOrderList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("page", page);
        parameters.put("pageSize", pagesize);
        // gmaxid, gbrand and sorttime are optional filters, each dropped when null or empty.
        // sorttime is sent under the key sort_time, not under its argument name.
        if (!TextUtils.isEmpty(gmaxid))
            parameters.put("gmaxid", gmaxid);
        if (!TextUtils.isEmpty(gbrand))
            parameters.put("gbrand", gbrand);
        if (!TextUtils.isEmpty(sorttime))
            parameters.put("sort_time", sorttime);
        post(url, parameters, listener);
    }
    /**
     * 维修预约订单列表
     * @param time_type
     * @param good_type
     * @param keyword
     * @param page
     * @param pagesize
     * @param listener
     */
    public static void repairOrderList(int time_type,String good_type,String keyword,int page,int pagesize,ArrayCallBack<RepairList.DataBean> listener) {
        // Posts to the repairOrderList2 path, which differs from the method name.
        String url = HOST + "/App/UserService/repairOrderList2";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("page", page);
        parameters.put("pageSize", pagesize);
        parameters.put("time_type", time_type);
        // keyword and good_type are dropped when null or empty, while time_type, page and pageSize
        // always go as numbers.
        if (!TextUtils.isEmpty(keyword))
            parameters.put("keyword", keyword);
        if (!TextUtils.isEmpty(good_type))
            parameters.put("good_type", good_type);
        post(url, parameters, listener);
    }
    /**
     * 账号密码登录
     * @param phone
     * @param password
     * @param listener
     */
    public static void login(String phone, String password, ObjectCallBack<?> listener) {
        // Sends phone and password inside the signed data field with no session fields, so it does
        // not depend on what SharedUtil holds before login.
        String url = HOST + "/App/LoginApp/login";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("phone", phone);
        parameters.put("password", password);
        post(url, parameters, listener);
    }

    /**
     * 添加进购物车
     * @param object_id
     * @param num
     * @param listener
     */
    public static void cartAdd(String object_id, String num, ObjectCallBack<?> listener) {
        // num is a String here, so the quantity goes into data as a JSON string such as "2"; the
        // six-argument overload further down sends an int num and takes the session values from
        // the caller.
        String url = HOST + "/App/ShopOrder/cartAdd";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("object_id", object_id);
        parameters.put("num", num);
        post(url, parameters, listener);
    }
    /**
     * 确认需购
     * @param demandAdd
     * @param listener
     */
    public static void demandAdd(DemandAdd demandAdd, BaseCallBack listener) {
        // Copies eleven DemandAdd fields without checks, keeping the bean's mixed key spellings
        // such as Product_model, P_brand and cuphone; pic_address is sent even when it is empty.
        String url = HOST + "/App/ShopOrder/demandAdd";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("Product_model", demandAdd.Product_model);
        parameters.put("Part_name", demandAdd.Part_name);
        parameters.put("Demand_num", demandAdd.Demand_num);
        parameters.put("P_brand", demandAdd.P_brand);
        parameters.put("Machine_Name", demandAdd.Machine_Name);
        parameters.put("cuphone", demandAdd.cuphone);
        parameters.put("cuname", demandAdd.cuname);
        parameters.put("pick_shid", demandAdd.pick_shid);
        parameters.put("request", demandAdd.request);
        parameters.put("required_time", demandAdd.required_time);
        parameters.put("pic_address", demandAdd.pic_address);
        post(url, parameters, listener);
    }
    /**
     * 购物车列表
     * @param listener
     */
    public static void cartList(ArrayCallBack<?> listener) {
        // Uses the stored session; the four-argument overload further down sends the same request
        // with user_id, token and orgin supplied by the caller.
        String url = HOST + "/App/ShopOrder/cartList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        post(url, parameters, listener);
    }
    /**
     * 购物车数量
     * @param listener
     */
    public static void cartCount(ArrayCallBack<?> listener) {
        // Session fields only, to the cartCount path; the listener is an ArrayCallBack with an
        // unspecified item type.
        String url = HOST + "/App/ShopOrder/cartCount";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        post(url, parameters, listener);
    }
    /**
     * 删除购物车商品
     * @param object_id
     * @param listener
     */
    public static void cartDel(String object_id, BaseCallBack listener) {
        // Removes one cart entry by object_id using the stored session; the overload further down
        // does the same with caller-supplied session values.
        String url = HOST + "/App/ShopOrder/cartDel";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("object_id", object_id);
        post(url, parameters, listener);
    }
    /**
     * 添加服务需求
     * @param qJorYjBean
     * @param listener
     */
    public static void serviceDemandAdd(  QJorYjBean qJorYjBean, BaseCallBack listener) {
        // This overload copies eleven QJorYjBean fields without checks, including air_condiitioner
        // as the bean spells it and all three address ids, so empty values are sent. The
        // QingjieBean overload below posts to the same path but drops the optional fields that are
        // empty.
        String url = HOST + "/App/UserService/serviceDemandAdd";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("op_module", qJorYjBean.op_module);
        parameters.put("type", qJorYjBean.type);
        parameters.put("count", qJorYjBean.count);
        parameters.put("air_condiitioner", qJorYjBean.air_condiitioner);
        parameters.put("service_demand", qJorYjBean.service_demand);
        parameters.put("pic_address", qJorYjBean.pic_address);
        parameters.put("dv_address", qJorYjBean.dv_address);
        parameters.put("address_id", qJorYjBean.address_id);
        parameters.put("address_id1", qJorYjBean.address_id1);
        parameters.put("address_id2", qJorYjBean.address_id2);
        parameters.put("w_sertime", qJorYjBean.w_sertime);
        post(url, parameters, listener);
    }
    /**
     * 获取上门时间段
     * @param order_id
     * @param type
     * @param listener
     */
    public static void repailCodeList(  String order_id, String type, ArrayCallBack<RepairYiJitimeList.DataBean> listener) {
        // order_id and type are both optional, each dropped when null or empty, so a call with
        // both empty sends only the session fields.
        String url = HOST + "/App/TimeCode/repailCodeList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        if (!TextUtils.isEmpty(order_id))
            parameters.put("order_id", order_id);
        if (!TextUtils.isEmpty(type))
            parameters.put("type", type);
        post(url, parameters, listener);
    }
    /**
     * 获取默认地址
     * @param listener
     */
    public static void defaultAddressInfo(ObjectCallBack<DefautAdress.DataBean> listener) {
        // Session fields only; the default address arrives as a single DefautAdress.DataBean.
        String url = HOST + "/App/User/defaultAddressInfo";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        post(url, parameters, listener);
    }
    /**
     * 单个需购列表筛选
     * @param gname_id
     * @param listener
     */
    public static void demandMessOne(  String gname_id, ObjectCallBack<SingleGID.DataBean> listener) {
        // gname_id selects one entry, sent with the session fields; the reply is a single
        // SingleGID.DataBean.
        String url = HOST + "/App/UserService/demandMessOne";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("gname_id", gname_id);
        post(url, parameters, listener);
    }
    /**
     * vip优品推荐
     * @param page
     * @param pageSize
     * @param listener
     */
    public static void vipGoodsList(  String page, String pageSize, ArrayCallBack<Goodlist.DataBean> listener) {
        // page and pageSize are Strings here, so they reach data as strings like "1", not as the
        // numbers that nearbyGoodsList sends under the same keys.
        String url = HOST + "/App/Main/vipGoodsList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("page", page);
        parameters.put("pageSize", pageSize);
        post(url, parameters, listener);
    }

    /**
     * 添加服务需求
     * @param qingjieBean
     * @param listener
     */
    public static void serviceDemandAdd(  QingjieBean qingjieBean, BaseCallBack listener) {
        // op_module, count, type, type_count, service_demand and w_sertime are always put,
        // whatever their values.
        String url = HOST + "/App/UserService/serviceDemandAdd";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("op_module", qingjieBean.op_module);
        parameters.put("count", qingjieBean.count);
        parameters.put("type", qingjieBean.type);
        parameters.put("type_count", qingjieBean.type_count);
        parameters.put("service_demand", qingjieBean.service_demand);
        parameters.put("w_sertime", qingjieBean.w_sertime); // 时间段 code 码
        // The two media addresses and the three address ids are each added only when non-empty.
        // Example: a request with only address_id set carries address_id but neither address_id1
        // nor address_id2.
        if (!TextUtils.isEmpty(qingjieBean.pic_address))
            parameters.put("pic_address", qingjieBean.pic_address);
        if (!TextUtils.isEmpty(qingjieBean.dv_address))
            parameters.put("dv_address", qingjieBean.dv_address);
        if (!TextUtils.isEmpty(qingjieBean.address_id))
            parameters.put("address_id", qingjieBean.address_id);
        if (!TextUtils.isEmpty(qingjieBean.address_id1))
            parameters.put("address_id1", qingjieBean.address_id1);
        if (!TextUtils.isEmpty(qingjieBean.address_id2))
            parameters.put("address_id2", qingjieBean.address_id2);
        post(url, parameters, listener);
    }
    /**
     * 商家列表
     * @param mx
     * @param my
     * @param sort_distance 距离排序
     * @param page
     * @param pagesize
     * @param listener
     */
    public static void storeList(  String mx,String my,
                                   String sort_distance,
                                   String page, String pagesize, ArrayCallBack<ShopList.DataBean> listener) {
        // All location and paging values are Strings here. sort_distance is put without an
        // emptiness check, so the sort flag is sent on every call, and the page size goes under
        // the key pageSize.
        String url = HOST + "/App/Main/storeList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("mx", mx);
        parameters.put("my", my);
        parameters.put("sort_distance", sort_distance);
        parameters.put("page", page);
        parameters.put("pageSize", pagesize);
        post(url, parameters, listener);
    }
    /**
     * 确认需购商家列表
     * @param mx
     * @param my
     * @param sort_distance 距离排序
     * @param page
     * @param pagesize
     * @param listener
     */
    public static void demandStoreList(  String mx,String my,
                                   String sort_distance,
                                   String page, String pagesize, ArrayCallBack<ShopList.DataBean> listener) {
        // Same fields as storeList but sent to the ShopOrder demandStoreList path; the items are
        // also read as ShopList.DataBean.
        String url = HOST + "/App/ShopOrder/demandStoreList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("mx", mx);
        parameters.put("my", my);
        parameters.put("sort_distance", sort_distance);
        parameters.put("page", page);
        parameters.put("pageSize", pagesize);
        post(url, parameters, listener);
    }
    /**
     * 获取分类列表
     * @param listener
     */
    public static void categoryList(  ArrayCallBack<BaoYangbean.DataBean> listener) {
        // No session fields; the map is empty, so data is {}.
        String url = HOST + "/App/Main/categoryList";
        HashMap<String, Object> parameters = new HashMap<>();
        post(url, parameters, listener);
    }
    /**
     * 获取百科分类列表
     * @param page
     * @param pagesize
     * @param category  -1全部
     * @param keyword  搜索关键词
     * @param listener
     */
    public static void baikeList( String page, String pagesize,String category,String keyword, ArrayCallBack<FenleiListBean.DataBean> listener) {
        // No session fields; page and pagesize are Strings and go under page and pageSize.
        String url = HOST + "/App/Main/baikeList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("page", page);
        parameters.put("pageSize", pagesize);
        // category must not be null, because equals runs on it before the emptiness check. A value
        // of -1, meaning all, or an empty string leaves the key out; any other value is sent.
        if(!category.equals("-1")&&!TextUtils.isEmpty(category))
            parameters.put("category", category);
        // keyword is left out only when it equals the empty string, and must be non-null for the
        // same reason as category.
        if(!keyword.equals("")) {
            parameters.put("keyword", keyword);
        }
        post(url, parameters, listener);
    }
    /**
     * 获取百科详情
     * @param id
     * @param listener
     */
    public static void baikeDetail( String id, ObjectCallBack<BaikeDetail.DataBean> listener) {
        // Sends only the id, with no session fields; the reply is one BaikeDetail.DataBean.
        String url = HOST + "/App/Main/baikeDetail";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("id", id);
        post(url, parameters, listener);
    }
    /**
     * 评论列表
     * @param object_id
     * @param page
     * @param pagesize
     * @param listener
     */
    public static void commentList( String object_id,String page,String pagesize, ArrayCallBack<CommentList.DataBean> listener) {
        // Comment list without session fields: object_id plus String page and pagesize. The
        // overload with an int page posts to Shop/commentList instead of this UserComment path.
        String url = HOST + "/App/UserComment/commentList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("object_id", object_id);
        parameters.put("page", page);
        parameters.put("pageSize", pagesize);
        post(url, parameters, listener);
    }
    /**
     *
     * @param comment_type
     * @param type_id
     * @param page
     * @param pagesize
     * @param listener
     */
    public static void commentList2( String comment_type,String type_id, String page, String pagesize, ArrayCallBack<ServiceCommetList.DataBean> listener) {
        // Filters service comments by comment_type and type_id; all four values are Strings and
        // are sent as given, with no emptiness checks.
        String url = HOST + "/App/UserComment/commentList2";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("comment_type", comment_type);
        parameters.put("type_id", type_id);
        parameters.put("page", page);
        parameters.put("pageSize", pagesize);
        post(url, parameters, listener);
    }
    /**
     * 商品列表
     * @param page
     * @param pagesize
     * @param scbean
     * @param listener
     */
    public static void shopgoodsList(  String page, String pagesize, ShangchengBean scbean, ArrayCallBack<Goodlist.DataBean> listener) {
        // Goods listing without session fields: page and pageSize are always sent, and each
        // ShangchengBean filter only when TextUtils.isEmpty is false for it.
        String url = HOST + "/App/Shop/goodsList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("page", page);
        parameters.put("pageSize", pagesize);
        // The filters are independent of each other, so combinations such as a keyword together
        // with a price range and a brand all reach the server in one request.
        if (!TextUtils.isEmpty(scbean.sales_sort)) {
            parameters.put("sales_sort", scbean.sales_sort); // 销量排序
        }
        if (!TextUtils.isEmpty(scbean.price_sort)) {
            parameters.put("price_sort", scbean.price_sort); // 价格排序
        }
        if (!TextUtils.isEmpty(scbean.comment_sort)) {
            parameters.put("comment_sort", scbean.comment_sort); // 评论排序
        }
        if (!TextUtils.isEmpty(scbean.qm_exist)) {
            parameters.put("qm_exist", scbean.qm_exist); // 有无需购
        }
        if (!TextUtils.isEmpty(scbean.time_sort)) {
            parameters.put("time_sort", scbean.time_sort); // 时间排序
        }
        if (!TextUtils.isEmpty(scbean.Gmaxid)) {
            parameters.put("Gmaxid", scbean.Gmaxid); // 大类id
        }
        if (!TextUtils.isEmpty(scbean.keyword)) {
            parameters.put("keyword", scbean.keyword); // 搜索关键字
        }
        if (!TextUtils.isEmpty(scbean.Gmidid)) {
            parameters.put("Gmidid", scbean.Gmidid); // 中类id
        }
        if (!TextUtils.isEmpty(scbean.Gminid)) {
            parameters.put("Gminid", scbean.Gminid); // 小类id
        }
        if (!TextUtils.isEmpty(scbean.Gbrand)) {
            parameters.put("Gbrand", scbean.Gbrand);
        }
        // maxPrice and minPrice are checked separately, so either bound can be sent on its own.
        if (!TextUtils.isEmpty(scbean.maxPrice)) {
            parameters.put("maxPrice", scbean.maxPrice);
        }
        if (!TextUtils.isEmpty(scbean.minPrice)) {
            parameters.put("minPrice", scbean.minPrice);
        }
        if (!TextUtils.isEmpty(scbean.is_new)) {
            parameters.put("is_new", scbean.is_new);
        }
        post(url, parameters, listener);
    }
    /**
     * Unpaged variant of shopgoodsList on the same goodsList path: it sends no page or pageSize,
     * has no qm_exist or is_new filter, and skips a filter only when "".equals is true for it,
     * that is, only for the empty string.
     */
    public static void shopgoodsList1(ShangchengBean scbean,  ArrayCallBack<Goodlist.DataBean> listener) {
        String url = HOST + "/App/Shop/goodsList";
        HashMap<String, Object> parameters = new HashMap<>();
        if(!"".equals(scbean.sales_sort)) {
            parameters.put("sales_sort", scbean.sales_sort); // 销量排序
        }
        if(!"".equals(scbean.price_sort)) {
            parameters.put("price_sort", scbean.price_sort); // 价格排序
        }
        if(!"".equals(scbean.comment_sort)) {
            parameters.put("comment_sort", scbean.comment_sort); // 评论排序
        }
        if(!"".equals(scbean.time_sort)) {
            parameters.put("time_sort", scbean.time_sort); // 时间排序
        }
        if(!"".equals(scbean.Gmaxid)) {
            parameters.put("Gmaxid", scbean.Gmaxid); // 大类id
        }
        if(!"".equals(scbean.keyword)) {
            parameters.put("keyword", scbean.keyword); // 搜索关键字
        }
        if(!"".equals(scbean.Gmidid)) {
            parameters.put("Gmidid", scbean.Gmidid); // 中类id
        }
        if(!"".equals(scbean.Gminid)) {
            parameters.put("Gminid", scbean.Gminid); // 小类id
        }
        if(!"".equals(scbean.Gbrand)) {
            parameters.put("Gbrand", scbean.Gbrand);
        }
        if(!"".equals(scbean.maxPrice)) {
            parameters.put("maxPrice", scbean.maxPrice);
        }
        if(!"".equals(scbean.minPrice)) {
            parameters.put("minPrice", scbean.minPrice);
        }
        post(url, parameters, listener);
    }

    
    /**
     * 用户信息
     * @param listener
     */
    public static void userInfo(ObjectCallBack<UserInfoBean.DataBean> listener) {
        // Session fields only; the profile arrives as one UserInfoBean.DataBean.
        String url = HOST + "/App/User/userInfo";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        post(url, parameters, listener);
    }
    /**
     * 用户信息
     * @param listener
     */
    public static void userInfo2(ObjectCallBack<UserInfoBean.DataBean> listener) {
        // Same session fields and reply type as userInfo, sent to the userInfo2 path; which method
        // a caller picks decides the endpoint.
        String url = HOST + "/App/User/userInfo2";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        post(url, parameters, listener);
    }
    /**
     * 卡劵列表
     * @param page
     * @param pagesize
     * @param listener
     */
    public static void cardList(int page,int pagesize, ArrayCallBack<CashCard.DataBean> listener) {
        // page and pagesize are ints and go as numbers; the cards arrive as CashCard.DataBean
        // items.
        String url = HOST + "/App/User/cardList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("page", page);
        parameters.put("pageSize", pagesize);
        post(url, parameters, listener);
    }
    /**
     * 钱包现金明细
     * @param page
     * @param pagesize
     * @param listener
     */
    public static void moneyHistoryList(int page,int pagesize, ObjectCallBack<VipjinBean.DataBean> listener) {
        // Posts to moneyHistoryListNew and, although paged, delivers one VipjinBean.DataBean
        // object rather than an array.
        String url = HOST + "/App/User/moneyHistoryListNew";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("page", page);
        parameters.put("pageSize", pagesize);
        post(url, parameters, listener);
    }
    /**
     * 可用现金
     * @param listener
     */
    public static void moneyUse( ObjectCallBack<MoneyBean.DataBean> listener) {
        // Session fields only; the available cash arrives as one MoneyBean.DataBean.
        String url = HOST + "/App/User/moneyUse";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        post(url, parameters, listener);
    }
    /**
     * 可用积分
     * @param listener
     */
    public static void scoreCardUse( ObjectCallBack<JfenBean.DataBean> listener) {
        // Session fields only; the available points arrive as one JfenBean.DataBean.
        String url = HOST + "/App/User/scoreCardUse";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        post(url, parameters, listener);
    }
    /**
     * 订单预览
     * @param buys
     * @param listener
     */
    public static void orderPreView( String buys, ObjectCallBack<YuLandd.DataBean> listener) {
        // from is always the int 0 in this overload; the overload that takes user_id, token and
        // orgin also lets the caller choose from.
        String url = HOST + "/App/ShopOrder/orderPreView";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("from", 0);
        parameters.put("buys", buys);
        post(url, parameters, listener);
    }
    /**
     * 再次支付的订单详情
     * @param order_sn
     * @param listener
     */
    public static void orderRePayInfo( String order_sn, ObjectCallBack<YuLandd.DataBean> listener) {
        // Shares YuLandd.DataBean and from 0 with orderPreView, but identifies the order by
        // order_sn instead of a buys string.
        String url = HOST + "/App/ShopOrder/orderRePayInfo";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("from", 0);
        parameters.put("order_sn", order_sn);
        post(url, parameters, listener);
    }
    /**
     * 积分明细
     * @param page
     * @param pageSize
     * @param listener
     */
    public static void scoreHistoryList(int page,int pageSize, ObjectCallBack<Jifenbean.DataBean> listener) {
        // Posts to scoreHistoryListNew and, like moneyHistoryList, delivers one object, here a
        // Jifenbean.DataBean, rather than an array.
        String url = HOST + "/App/User/scoreHistoryListNew";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("page", page);
        parameters.put("pageSize", pageSize);
        post(url, parameters, listener);
    }
    /**
     * 校验密码
     * @param pwd
     * @param listener
     */
    public static void checkPwd( String pwd, BaseCallBack listener) {
        // The pwd argument is sent under the key password, with the session fields.
        String url = HOST + "/App/LoginApp/checkPwd";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("password", pwd);
        post(url, parameters, listener);
    }
    /**
     * 订单修改时间
     * @param orderTimeChange
     * @param listener
     */
    public static void orderTimeChange( OrderTimeChange orderTimeChange, BaseCallBack listener) {
        // order_id, insdate and inscode are copied from the OrderTimeChange bean without checks.
        String url = HOST + "/App/ShopOrder/orderTimeChange";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("order_id", orderTimeChange.order_id);
        parameters.put("insdate", orderTimeChange.insdate);
        parameters.put("inscode", orderTimeChange.inscode);
        post(url, parameters, listener);
    }
    /**
     * 设置头像
     * @param head
     * @param listener
     */
    public static void userHeadSet( String head, BaseCallBack listener) {
        // Sends the head string as given, with the session fields.
        String url = HOST + "/App/User/userHeadSet";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("head", head);
        post(url, parameters, listener);
    }
    /**
     * 用户信息设置
     * @param m_name
     * @param m_sex
     * @param age
     * @param listener
     */
    public static void userSet(String m_name, String m_sex, String age, BaseCallBack listener) {
        // Each of m_name, m_sex and age is sent only when non-empty. Example: a call that changes
        // only the name leaves the m_sex and age keys out, rather than clearing them with blanks.
        String url = HOST + "/App/User/userSet";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        if (!TextUtils.isEmpty(m_name))
            parameters.put("m_name", m_name);
        if (!TextUtils.isEmpty(m_sex))
            parameters.put("m_sex", m_sex);
        if (!TextUtils.isEmpty(age))
            parameters.put("age", age);
        post(url, parameters, listener);
    }
    /**
     * 上传图片
     * @param fileContent
     * @param listener
     */
    public static void imageUpLoad(String fileContent, ObjectCallBack<ImageBean> listener) {
        // No session fields. fileContent is added only when non-empty, and because it is a String
        // it travels inside data, not as a File entry. An empty argument posts {}.
        String url = HOST + "/App/Tool/imageUpLoad";
        HashMap<String, Object> parameters = new HashMap<>();
        if (!TextUtils.isEmpty(fileContent))
            parameters.put("fileContent", fileContent);
        post(url, parameters, listener);
    }
    /**
     * 上传视频
     * @param fileContent
     * @param listener
     */
    public static void videoUpLoad(String fileContent, ObjectCallBack<ImageBean> listener) {
        // Same shape as imageUpLoad but to the videoUpLoad path; both deliver an ImageBean.
        String url = HOST + "/App/Tool/videoUpLoad";
        HashMap<String, Object> parameters = new HashMap<>();
        if (!TextUtils.isEmpty(fileContent))
            parameters.put("fileContent", fileContent);
        post(url, parameters, listener);
    }
    /**
     * 重置密码
     * @param phone
     * @param password
     * @param code
     * @param listener
     */
    public static void resetPwd( String phone, String password, String code, BaseCallBack listener) {
        // Sends phone, new password and code together with the session fields from SharedUtil.
        String url = HOST + "/App/LoginApp/resetPwd";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("phone", phone);
        parameters.put("password", password);
        parameters.put("code", code);
        post(url, parameters, listener);
    }
    /**
     * 意见建议
     * @param content
     * @param listener
     */
    public static void feedbackAdd( String content, BaseCallBack listener) {
        // Sends the feedback content unchecked, with the session fields.
        String url = HOST + "/App/User/feedbackAdd";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("content", content);
        post(url, parameters, listener);
    }
    /**
     * 我的钱包
     * @param listener
     */
    public static void wallet( ObjectCallBack<WalletBean.DataBean> listener) {
        // Session fields only; the wallet summary arrives as one WalletBean.DataBean.
        String url = HOST + "/App/User/wallet";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        post(url, parameters, listener);
    }
    /**
     * 修改登录密码
     * @param oldPassword
     * @param password
     * @param listener
     */
    public static void changePwd( String oldPassword, String password, BaseCallBack listener) {
        // Sends oldPassword and password as given, with the session fields.
        String url = HOST + "/App/LoginApp/changePwd";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("oldPassword", oldPassword);
        parameters.put("password", password);
        post(url, parameters, listener);
    }
    /**
     * 绑定更换手机
     * @param user_id
     * @param token
     * @param orgin
     * @param newPhone
     * @param newCode
     * @param listener
     */
    public static void changePhone(String user_id,String token,String orgin,String newPhone, String newCode, BaseCallBack listener) {
        // Posts to /App/Login/changePhone, not the LoginApp path of the four-argument overload. It
        // sends only the new phone and code, and user_id, token and orgin come from the arguments
        // instead of SharedUtil.
        String url = HOST + "/App/Login/changePhone";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",user_id);
        parameters.put("token", token);
        parameters.put("orgin", orgin);
        parameters.put("newPhone", newPhone);
        parameters.put("newCode", newCode);
        post(url, parameters, listener);
    }
    /**
     * //优惠信息
     * @param listener
     */
    public static void discountList(String page,String pageSize, ObjectCallBack<DiscountListBean> listener) {
        // page and pageSize are Strings; the whole DiscountListBean, not an inner DataBean,
        // reaches the listener.
        String url = HOST + "/App/Main/discountList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("page", page);
        parameters.put("pageSize", pageSize);
        post(url, parameters, listener);
    }
    /**
     * //优惠中的商品列表
     * @param listener
     */
    public static void discountGoodsList(String id,  ArrayCallBack<Goodlist.DataBean> listener) {
        // Sends the discount id with the session fields; the goods arrive as Goodlist.DataBean
        // items.
        String url = HOST + "/App/Main/discountGoodsList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("id", id);
        post(url, parameters, listener);
    }
    /**
     * //商品详情
     * @param listener
     */
    public static void goodDetail(String id,  ObjectCallBack<GoodDetail.DataBean> listener) {
        // Uses the same Shop/goodsDetail path as goodsDetail but always sends id with the session
        // fields and never merges a JSON filter.
        String url = HOST + "/App/Shop/goodsDetail";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("id", id);
        post(url, parameters, listener);
    }

    /**
     * //热搜
     * @param listener
     */
    public static void hotKeywords( ArrayCallBack<String> listener) {
        // Empty map, so data is {}; the items arrive as plain Strings.
        String url = HOST + "/App/Shop/hotKeywords";
        HashMap<String, Object> parameters = new HashMap<>();
        post(url, parameters, listener);
    }

    /**
     * @param listener
     */
    public static void shopIndex(ObjectCallBack<?> listener) {
        // Empty map, so data is {}; the listener's type is left open.
        String url = HOST + "/App/Shop/index";
        HashMap<String, Object> parameters = new HashMap<>();
        post(url, parameters, listener);
    }

    /**
     * @param listener
     */
    public static void getAds(String position, ArrayCallBack<?> listener) {
        // Sends only position, with no session fields.
        String url = HOST + "/App/Ad/getAds";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("position", position);
        post(url, parameters, listener);
    }

    /**
     * @param listener
     */
    public static void goodsList(int page,  String pageSize, String json, String supplier_id, String keyword, String sort_distance, String sort_hot, String sort_sale, String sort_discount, ArrayCallBack<?> listener) {
        // page is an int and pageSize a String, and both are always sent. supplier_id and each
        // sort flag are dropped when null or empty.
        String url = HOST + "/App/Shop/goodsList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("page", page);
        parameters.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(keyword))
            parameters.put("keyword", keyword);
        if (!TextUtils.isEmpty(supplier_id))
            parameters.put("supplier_id", supplier_id); // 商家id
        if (!TextUtils.isEmpty(sort_distance))
            parameters.put("sort_distance", sort_distance);
        if (!TextUtils.isEmpty(sort_hot))
            parameters.put("sort_hot", sort_hot);
        if (!TextUtils.isEmpty(sort_sale))
            parameters.put("sort_sale", sort_sale);
        if (!TextUtils.isEmpty(sort_discount))
            parameters.put("sort_discount", sort_discount);

        // A non-empty json string is parsed as a JSON object, and every key is copied in as a
        // String through optString after the fixed fields, so a key present in both ends up with
        // the value from json. Example: json with brand 7 and page 2 adds brand "7" and replaces
        // the int page 1 with the String "2".
        if (!TextUtils.isEmpty(json)) {//筛选
            try {
                JSONObject jsonObject = new JSONObject(json);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String next = iterator.next();
                    parameters.put(next, jsonObject.optString(next));
                }
            } catch (JSONException e) {
                // Only the JSONObject constructor can throw here, so malformed json is logged and
                // the request still goes out with the fixed fields only.
                e.printStackTrace();
            }
        }

        post(url, parameters, listener);
    }

    /**
     * @param listener
     */
    public static void goodsDetail(String id, String json, ObjectCallBack<?> listener) {
        // Either-or: a non-empty json string supplies every field, copied as Strings, and id is
        // then not sent at all; otherwise only id is sent. No session fields are added in either
        // case.
        String url = HOST + "/App/Shop/goodsDetail";
        HashMap<String, Object> parameters = new HashMap<>();
        if (!TextUtils.isEmpty(json)) {//筛选
            try {
                JSONObject jsonObject = new JSONObject(json);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String next = iterator.next();
                    parameters.put(next, jsonObject.optString(next));
                }
            } catch (JSONException e) {
                // On a parse failure the map stays empty, because id is only put on the else
                // branch, so an empty object is still posted.
                e.printStackTrace();
            }
        } else {
            parameters.put("id", id);
        }

        post(url, parameters, listener);
    }

    /**
     * @param listener
     */
    public static void cartList(String user_id, String token, String orgin, ArrayCallBack<?> listener) {
        // Same request as the stored-session cartList, with user_id, token and orgin taken from
        // the arguments.
        String url = HOST + "/App/ShopOrder/cartList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", user_id);
        parameters.put("token", token);
        parameters.put("orgin", orgin);
        post(url, parameters, listener);
    }

    /**
     * @param listener
     */
    public static void cartDel(String user_id, String token, String orgin, String object_id, BaseCallBack listener) {
        // Same as the stored-session cartDel, with the session values taken from the arguments.
        String url = HOST + "/App/ShopOrder/cartDel";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", user_id);
        parameters.put("token", token);
        parameters.put("orgin", orgin);
        parameters.put("object_id", object_id);
        post(url, parameters, listener);
    }

    /**
     * @param listener
     */
    public static void orderCount(String online, String status, ObjectCallBack<CommentCount> listener) {
        // online and status are Strings here and are sent unchecked, while orderList sends the
        // same keys as ints.
        String url = HOST + "/App/UserOrder/orderCount";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("online", online);
        parameters.put("status", status);
        post(url, parameters, listener);
    }

    /**
     * @param listener
     */
    public static void orderList(int page, int pageSize, int online, int status, ArrayCallBack<?> listener) {
        // page, pageSize, status and online are all ints and are always sent, even when 0.
        String url = HOST + "/App/UserOrder/orderList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("page", page);
        parameters.put("pageSize", pageSize);

        // Putting status before online does not affect the JSON, because the HashMap decides key
        // order when Gson writes it.
        parameters.put("status", status);
        parameters.put("online", online);
        post(url, parameters, listener);
    }

    /**
     * @param listener
     */
    public static void orderDel(String user_id, String token, String orgin, String id, BaseCallBack listener) {
        // Deletes an order by id using caller-supplied session values, via the ShopOrder path.
        String url = HOST + "/App/ShopOrder/orderDel";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", user_id);
        parameters.put("token", token);
        parameters.put("orgin", orgin);
        parameters.put("id", id);
        post(url, parameters, listener);
    }

    /**
     * @param listener
     */
    public static void orderDetail(String Said, String o_type, String is_sj, ObjectCallBack<OrderDetail.DataBean> listener) {
        // Said, o_type and is_sj are sent unchecked with the stored session; the reply is read as
        // OrderDetail.DataBean.
        String url = HOST + "/App/UserOrder/orderDetail";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("o_type", o_type);
        parameters.put("Said", Said);
        parameters.put("is_sj", is_sj);
        post(url, parameters, listener);
    }
    /**
     * @param listener
     */
    public static void orderDetailPaySuccess(String Said, String o_type, String is_sj, ObjectCallBack<OrderList.DataBean> listener) {
        // Same request as orderDetail to the same path; only the reply type differs, read here as
        // OrderList.DataBean.
        String url = HOST + "/App/UserOrder/orderDetail";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("o_type", o_type);
        parameters.put("Said", Said);
        parameters.put("is_sj", is_sj);
        post(url, parameters, listener);
    }

    /**
     * @param listener
     */
    public static void orderExpress(String Said, String o_type, ObjectCallBack<Wuliulist.DataBean> listener) {
        // Sends Said and o_type with the session fields; the tracking data arrives as one
        // Wuliulist.DataBean.
        String url = HOST + "/App/UserOrder/orderExpress";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("o_type", o_type);
        parameters.put("Said", Said);
        post(url, parameters, listener);
    }
    /**
     * 安装时间
     * @param order_id
     * @param listener
     */
    public static void installCodeList(String order_id, ArrayCallBack<AnzhuangtimeBean.DataBean> listener) {
        // Sends order_id unchecked; the time slots arrive as AnzhuangtimeBean.DataBean items.
        String url = HOST + "/App/TimeCode/installCodeList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("order_id", order_id);
        post(url, parameters, listener);
    }

    /**
     * @param listener
     */
    public static void demandDetail(String Demand_id, ObjectCallBack<PeijianDetailbean.DataBean> listener) {
        // Uses the UserOrder path, unlike demandCheck and demandAccept, which post to ShopOrder;
        // all three identify the demand by Demand_id.
        String url = HOST + "/App/UserOrder/demandDetail";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("Demand_id", Demand_id);
        post(url, parameters, listener);
    }

    /**
     * @param listener
     */
    public static void demandCheck(String Demand_id, BaseCallBack listener) {
        // Sends Demand_id with the stored session to the ShopOrder demandCheck path.
        String url = HOST + "/App/ShopOrder/demandCheck";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("Demand_id", Demand_id);
        post(url, parameters, listener);
    }
    /**
     * @param listener
     */
    public static void goodsCommentCount(ObjectCallBack<CommentCount> listener) {
        // The three count calls, goodsCommentCount, orderCommentCount and finishCount, send only
        // session fields, share CommentCount as their reply type and differ only in path.
        String url = HOST + "/App/UserComment/goodsCommentCount";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        post(url, parameters, listener);
    }
    /**
     * @param listener
     */
    public static void orderCommentCount(ObjectCallBack<CommentCount> listener) {
        // Session fields only, to the orderCommentCount path.
        String url = HOST + "/App/UserComment/orderCommentCount";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        post(url, parameters, listener);
    }
    /**
     * @param listener
     */
    public static void finishCount(ObjectCallBack<CommentCount> listener) {//评论数量
        // Session fields only, to the finishCount path.
        String url = HOST + "/App/UserComment/finishCount";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        post(url, parameters, listener);
    }

    /**
     * @param listener
     */
    public static void orderPresent(String user_id, String token, String orgin, String id, String to_user_id, BaseCallBack listener) {
        // Sends the order id and to_user_id; all three session values come from the caller.
        String url = HOST + "/App/ShopOrder/orderPresent";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", user_id);
        parameters.put("token", token);
        parameters.put("orgin", orgin);
        parameters.put("id", id);
        parameters.put("to_user_id", to_user_id);
        post(url, parameters, listener);
    }

    /**
     * @param listener
     */
    public static void commentAdd(String user_id, String token, String orgin, String order_id, String order_goods_id, String comment, String star, String anonymous, String images, BaseCallBack listener) {
        // Session values come from the caller; order_goods_id selects an item within order_id, and
        // star, anonymous and images are Strings put unchecked.
        String url = HOST + "/App/ShopOrder/commentAdd";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", user_id);
        parameters.put("token", token);
        parameters.put("orgin", orgin);
        parameters.put("order_id", order_id);
        parameters.put("order_goods_id", order_goods_id);

        parameters.put("comment", comment);
        parameters.put("star", star);
        parameters.put("anonymous", anonymous);
        parameters.put("images", images);

        post(url, parameters, listener);
    }

    /**
     * @param listener
     */
    public static void orderCommentAdd(String user_id, String token, String orgin, String order_id, String comment, float star, String anonymous, String images, BaseCallBack listener) {
        // star is a float here, so it reaches data as a JSON number such as 4.5. This overload
        // posts to ShopOrder/orderCommentAdd, not the UserComment path of the bean overload, and
        // takes the session values from the caller.
        String url = HOST + "/App/ShopOrder/orderCommentAdd";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", user_id);
        parameters.put("token", token);
        parameters.put("orgin", orgin);
        parameters.put("order_id", order_id);

        parameters.put("comment", comment);
        parameters.put("star", star);
        parameters.put("anonymous", anonymous);
        parameters.put("images", images);

        post(url, parameters, listener);
    }

    /**
     * @param listener
     */
    public static void callSendGoods(String user_id, String token, String orgin, String id, BaseCallBack listener) {
        // Sends the order id with caller-supplied session values to the callSendGoods path.
        String url = HOST + "/App/ShopOrder/callSendGoods";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", user_id);
        parameters.put("token", token);
        parameters.put("orgin", orgin);
        parameters.put("id", id);
        post(url, parameters, listener);
    }

    /**
     * 确认收货
     *
     * @param listener
     */
    public static void acceptGoods(String user_id, String token, String orgin, String id, BaseCallBack listener) {
        // This overload identifies the order by id on the ShopOrder path, with caller-supplied
        // session values; the one-argument overload below uses Said on the UserOrder path.
        String url = HOST + "/App/ShopOrder/acceptGoods";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", user_id);
        parameters.put("token", token);
        parameters.put("orgin", orgin);
        parameters.put("id", id);
        post(url, parameters, listener);
    }

    /**
     * @param listener
     */
    public static void commentList(String object_id, int page,  String pageSize, ArrayCallBack<?> listener) {
        // Posts to Shop/commentList with an int page and a String pageSize and no session fields.
        String url = HOST + "/App/Shop/commentList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("object_id", object_id);
        parameters.put("page", page);
        parameters.put("pageSize", pageSize);
        post(url, parameters, listener);
    }

    /**
     * @param listener
     */
    public static void orderCommentList(String supplier_id, int page, String pageSize, ArrayCallBack<?> listener) {
        // Lists by supplier_id with no session fields, unlike the stored-session orderCommentList
        // that filters by comment_type.
        String url = HOST + "/App/Shop/orderCommentList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("supplier_id", supplier_id);
        parameters.put("page", page);
        parameters.put("pageSize", pageSize);
        post(url, parameters, listener);
    }


    /**
     * @param listener
     */
    public static void cartAdd(String user_id, String token, String orgin, String object_id, int num, BaseCallBack listener) {
        // num is an int here, so the quantity reaches data as a number, unlike the String num of
        // the stored-session cartAdd.
        String url = HOST + "/App/ShopOrder/cartAdd";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", user_id);
        parameters.put("token", token);
        parameters.put("orgin", orgin);
        parameters.put("object_id", object_id);
        parameters.put("num", num);
        post(url, parameters, listener);
    }

    /**
     * @param listener
     */
    public static void supplierDetail(String id, String json, ObjectCallBack<?> listener) {
        // Same either-or handling as goodsDetail: a non-empty json string supplies the fields as
        // Strings, otherwise only id is sent.
        String url = HOST + "/App/Supplier/supplierDetail";
        HashMap<String, Object> parameters = new HashMap<>();
        if (!TextUtils.isEmpty(json)) {//筛选
            try {
                JSONObject jsonObject = new JSONObject(json);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String next = iterator.next();
                    parameters.put(next, jsonObject.optString(next));
                }
            } catch (JSONException e) {
                // As in goodsDetail, a parse failure leaves the map empty, and an empty object is
                // still posted.
                e.printStackTrace();
            }
        } else {
            parameters.put("id", id);
        }

        post(url, parameters, listener);
    }

    /**
     * @param listener
     */
    public static void supplierList(int page, String pageSize, String type_id, String keyword, String sort_distance, String sort_sale, String sort_discount, ArrayCallBack<?> listener) {
        // page is an int and pageSize a String, both always sent.
        String url = HOST + "/App/Supplier/supplierList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("page", page);
        parameters.put("pageSize", pageSize);
        // A type_id of "0" leaves the key out; any other value is put. keyword and the three sort
        // flags are dropped when null or empty.
        if (!"0".equals(type_id))
            parameters.put("type_id", type_id);
        if (!TextUtils.isEmpty(keyword))
            parameters.put("keyword", keyword);
        if (!TextUtils.isEmpty(sort_distance))
            parameters.put("sort_distance", sort_distance);
        if (!TextUtils.isEmpty(sort_sale))
            parameters.put("sort_sale", sort_sale);
        if (!TextUtils.isEmpty(sort_discount))
            parameters.put("sort_discount", sort_discount);
        post(url, parameters, listener);
    }

    /**
     * @param listener
     */
    public static void orderPreView(String user_id, String token, String orgin, int from,  String buys, ObjectCallBack<?> listener) {
        // The caller sets from, buys and all three session values; from is an int and goes as a
        // number.
        String url = HOST + "/App/ShopOrder/orderPreView";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", user_id);
        parameters.put("token", token);
        parameters.put("orgin", orgin);
        parameters.put("from", from);
        parameters.put("buys", buys);
        post(url, parameters, listener);
    }

    /**
     * @param listener
     */
    public static void addressList( int page, String pageSize, ArrayCallBack<AddressListBean.DataBean> listener) {
        // page is an int and pageSize a String, sent with the stored session fields.
        String url = HOST + "/App/User/addressList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("page", page);
        parameters.put("pageSize", pageSize);
        post(url, parameters, listener);
    }
    /**
     * 第三方登录
     * @param type
     * @param code
     * @param access_token
     * @param listener
     */
    public static void loginSocialite( String type, String code, String access_token, ObjectCallBack<QwBean.DataBean> listener) {
        // type is always sent; code and access_token are each added only when non-empty. The
        // stored session fields are attached here as well.
        String url = HOST + "/App/LoginApp/loginSocialite";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("type", type);
        if(!TextUtils.isEmpty(code))
            parameters.put("code", code);
        if(!TextUtils.isEmpty(access_token))
            parameters.put("access_token", access_token);
        post(url, parameters, listener);
    }
    /**
     *  wechat微信登录
     * @param openid
     * @param nickname
     * @param avatar
     * @param listener
     */
    public static void loginSocialiteWechat( String openid, String nickname, String avatar, ObjectCallBack<QwBean.DataBean> listener) {
        // openid is always sent; nickname and avatar are each dropped when null or empty, with the
        // stored session fields attached.
        String url = HOST + "/App/LoginApp/loginSocialiteWechat";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("openid", openid);
        if(!TextUtils.isEmpty(nickname))
            parameters.put("nickname", nickname);
        if(!TextUtils.isEmpty(avatar))
            parameters.put("avatar", avatar);
        post(url, parameters, listener);
    }
    /**
     * @param listener
     */
    public static void addressSetIsDefault( String id, String is_default, BaseCallBack listener) {
        // is_default is a String passed through as given, with the address id and session fields.
        String url = HOST + "/App/User/addressSetIsDefault";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("id", id);
        parameters.put("is_default", is_default);
        post(url, parameters, listener);
    }

    /**
     * 删除好友
     * @param listener
     */
    public static void removeFriend(String m_id,String o_type, BaseCallBack listener) {
        // Uses the same m_id and o_type pair as addFriend, sent to the removeFriend path.
        String url = HOST + "/App/Chat/removeFriend";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
       parameters.put("m_id", m_id);  //会员id
        parameters.put("o_type",o_type);  //会员类型
        post(url, parameters, listener);
    }
    /**
     * 删除地址
     * @param id
     * @param listener
     */
    public static void addressDel( String id, BaseCallBack listener) {
        // Deletes one address by id, using the stored session fields.
        String url = HOST + "/App/User/addressDel";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("id", id);
        post(url, parameters, listener);
    }

    /**
     * 其他优惠
     * @param listener
     */
    public static void appDiscountElseList(ArrayCallBack<QitaListBean.DataBean> listener) {
        // Session fields only; items are read as QitaListBean.DataBean.
        String url = HOST + "/App/User/appDiscountElseList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        post(url, parameters, listener);
    }

    /**
     * 修改购物车数量
     * @param listener
     */
    public static void cartEdit(String object_id, String num, BaseCallBack listener) {
        // Sends object_id and num, both as Strings, to the cartEdit path with the stored session.
        String url = HOST + "/App/ShopOrder/cartEdit";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("object_id", object_id);
        parameters.put("num", num);
        post(url, parameters, listener);
    }

    /**
     * @param listener
     */
    public static void orderContact(String type, ArrayCallBack<LianxiContact.DataBean> listener) {
        // type is sent unchecked; the contacts arrive as LianxiContact.DataBean items.
        String url = HOST + "/App/UserService/orderContact";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("type", type);
        post(url, parameters, listener);
    }

    /**
     * @param listener
     */
    public static void serviceInfo(String code, ObjectCallBack<PartPayBean.DataBean> listener) {
        // Sends code with the session fields to the PartPay serviceInfo path; the reply is a
        // PartPayBean.DataBean, the same type offlineOrderPayInfo uses.
        String url = HOST + "/App/PartPay/serviceInfo";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("code", code);
        post(url, parameters, listener);
    }

    /**
     * 确认收货
     * @param Said
     * @param listener
     */
    public static void acceptGoods(String Said, BaseCallBack listener) {
        // Stored-session version that identifies the order by Said on the UserOrder path.
        String url = HOST + "/App/UserOrder/acceptGoods";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("Said", Said);
        post(url, parameters, listener);
    }

    /**
     * 添加地址
     * @param province
     * @param district
     * @param town
     * @param community
     * @param address
     * @param postcode
     * @param uname
     * @param mobile
     * @param listener
     */
    public static void addressAdd( String province, String district,
                                   String town, String community, String address,
                                   String postcode, String uname, String mobile, BaseCallBack listener) {
        // All eight address fields are put without checks, together with the stored session
        // fields.
        String url = HOST + "/App/User/addressAdd";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("province", province);
        parameters.put("district", district);
        parameters.put("town", town);
        parameters.put("community", community);
        parameters.put("address", address);
        parameters.put("postcode", postcode);
        parameters.put("uname", uname);
        parameters.put("mobile", mobile);
        post(url, parameters, listener);
    }

    /**
     * 编辑地址
     * @param id
     * @param province
     * @param district
     * @param town
     * @param community
     * @param address
     * @param postcode
     * @param uname
     * @param mobile
     * @param listener
     */
    public static void addressEdit( String id, String province, String district,
                                    String town, String community, String address,
                                    String postcode, String uname, String mobile, BaseCallBack listener) {
        // Same fields as addressAdd plus id, sent to the addressEdit path.
        String url = HOST + "/App/User/addressEdit";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("id", id);
        parameters.put("province", province);
        parameters.put("district", district);
        parameters.put("town", town);
        parameters.put("community", community);
        parameters.put("address", address);
        parameters.put("postcode", postcode);
        parameters.put("uname", uname);
        parameters.put("mobile", mobile);
        post(url, parameters, listener);
    }

    /**
     * 删除收藏
     * @param object_id
     * @param listener
     */
    public static void collectGoodsDel( String object_id, BaseCallBack listener) {
        // Sends object_id with the stored session to the collectGoodsDel path.
        String url = HOST + "/App/UserCollect/collectGoodsDel";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("object_id", object_id);
        post(url, parameters, listener);
    }

    /**
     * 商品收藏
     * @param object_id
     * @param listener
     */
    public static void collectGoodsAdd( String object_id, BaseCallBack listener) {
        // Sends object_id with the stored session to the collectGoodsAdd path.
        String url = HOST + "/App/UserCollect/collectGoodsAdd";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("object_id", object_id);
        post(url, parameters, listener);
    }

    /**
     * 我的收藏列表
     * @param page
     * @param pageSize
     * @param listener
     */
    public static void collectGoodsList(  String page, String pageSize, ArrayCallBack<CollectGoodslist.DataBean> listener) {
        // String paging values on the UserCollect path; the int-page overload further down posts
        // to User/collectGoodsList instead.
        String url = HOST + "/App/UserCollect/collectGoodsList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("page", page);
        parameters.put("pageSize", pageSize);
        post(url, parameters, listener);
    }

    /**
     * 消息列表
     *
     * @param listener
     */
    public static void messageList(  ArrayCallBack<MessageListBean.DataBean> listener) {
        // Always asks for page 1 with a fixed pageSize of 99, so callers cannot page past what
        // that first page returns.
        String url = HOST + "/App/User/messageList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("page", 1);
        parameters.put("pageSize", 99);
        post(url, parameters, listener);
    }

    /**
     * 帮助列表
     *
     * @param listener
     */
    public static void helpList(  ArrayCallBack<HelpListBean.DataBean> listener) {
        // Same fixed page 1 and pageSize 99 as messageList, on the helpList path.
        String url = HOST + "/App/User/helpList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("page", 1);
        parameters.put("pageSize", 99);
        post(url, parameters, listener);
    }

    /**
     * 消息删除
     * @param id
     * @param listener
     */
    public static void messageDel( String id, BaseCallBack listener) {
        // Deletes one message by id with the stored session fields.
        String url = HOST + "/App/User/messageDel";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("id", id);
        post(url, parameters, listener);
    }

    /**
     * @param listener
     * 
     */
    public static void transactionList(String user_id, String token, String orgin, int page,  String pageSize, ArrayCallBack<?> listener) {
        // Session values come from the caller; page is an int and pageSize a String.
        String url = HOST + "/App/User/transactionList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", user_id);
        parameters.put("token", token);
        parameters.put("orgin", orgin);
        parameters.put("page", page);
        parameters.put("pageSize", pageSize);
        post(url, parameters, listener);
    }

    /**
     *  app配置
     * @param listener
     */
    public static void appConfig(   ObjectCallBack<AppConfigBean.DataBean> listener) {
        // Session fields only; the configuration arrives as one AppConfigBean.DataBean.
        String url = HOST + "/App/User/appConfig";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        post(url, parameters, listener);
    }

    /**
     * 商品收藏列表
     * @param page
     * @param pageSize
     * @param listener
     */
    public static void collectGoodsList(  int page, String pageSize, ArrayCallBack<?> listener) {
        // int-page overload on the User path, with an unspecified item type.
        String url = HOST + "/App/User/collectGoodsList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("page", page);
        parameters.put("pageSize", pageSize);
        post(url, parameters, listener);
    }


    /**
     * 订单生成
     * @param orderParam
     * @param listener
     */
    public static void orderAdd(  OrderParam orderParam, BaseCallBack listener) {
        // Copies ten OrderParam fields as they are, five of them invoice fields, with no checks or
        // omissions, plus the stored session fields.
        String url = HOST + "/App/ShopOrder/orderAdd";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("from", orderParam.from);
        parameters.put("buy_type", orderParam.buy_type); // 购买类型
        parameters.put("buys", orderParam.buys);
        parameters.put("remark", orderParam.remark);
        parameters.put("address_id", orderParam.address_id); // 地址id
        parameters.put("invoice_title_type", orderParam.invoice_title_type); // 发票抬头类型
        parameters.put("invoice_title", orderParam.invoice_title);
        parameters.put("invoice_title_code", orderParam.invoice_title_code);
        parameters.put("invoice_content", orderParam.invoice_content);
        parameters.put("invoice_phone", orderParam.invoice_phone);
        post(url, parameters, listener);
    }

    /**
     * 订单支付单笔
     * @param order_id
     * @param charge_type
     * @param listener
     */
    public static void orderPay(String order_id,String charge_type,  BaseCallBack listener) {
        // order_id is sent under the key order_sn, pay_type is always the String "1" and
        // charge_type is passed through; this overload sends no attach key.
        String url = HOST + "/App/ShopOrder/orderPay";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("order_sn", order_id);
        parameters.put("pay_type", "1");
        parameters.put("charge_type", charge_type);
        post(url, parameters, listener);
    }
    /**
     * 订单支付单笔
     * @param order_id
     * @param charge_type
     * @param attachBean
     * @param listener
     */
    public static void orderPay(String order_id,String charge_type, AttachBean attachBean, BaseCallBack listener) {
        // Same fields as the two-argument orderPay, with an optional attach.
        String url = HOST + "/App/ShopOrder/orderPay";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("order_sn", order_id);
        parameters.put("pay_type", "1");
        parameters.put("charge_type", charge_type);
        // attach is the AttachBean serialized by Gson to a JSON string. That string is then
        // nested, escaped, as a string value inside data. A null bean leaves the key out.
        if (attachBean != null)
            parameters.put("attach", new Gson().toJson(attachBean));
        post(url, parameters, listener);
    }
    /**
     * 线下订单支付
     * @param order_id
     * @param charge_type
     * @param attachBean
     * @param listener
     */
    public static void offlineOrderPay(String order_id,String charge_type, AttachBean attachBean, BaseCallBack listener) {
        // Like orderPay with attach, but the order id is sent under Said to the offlineOrderPay
        // path.
        String url = HOST + "/App/ShopOrder/offlineOrderPay";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("Said", order_id);
        parameters.put("pay_type", "1");
        parameters.put("charge_type", charge_type);
        if (attachBean != null)
            parameters.put("attach", new Gson().toJson(attachBean));
        post(url, parameters, listener);
    }

    /**
     * 需购支付
     * @param order_id
     * @param charge_type
     * @param order_type
     * @param listener
     */
    public static void demandPay(String order_id,String charge_type ,String order_type, BaseCallBack listener) {
        // order_id goes under Demand_id, pay_type is always "1", and charge_type and order_type
        // are passed through unchecked.
        String url = HOST + "/App/ShopOrder/demandPay";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("Demand_id", order_id);
        parameters.put("pay_type", "1");
        parameters.put("charge_type", charge_type);
        parameters.put("order_type", order_type);
        post(url, parameters, listener);
    }

    /**
     * 第三方支付(服务||需购)
     * @param bill_id
     * @param charge_type
     * @param attach
     * @param listener
     */
    public static void partPay(String bill_id,String charge_type,String attach , BaseCallBack listener) {
        // bill_id and charge_type are always sent and pay_type is always "1". attach here is
        // already a String and is added only when non-empty, whereas orderPay serializes an
        // AttachBean itself.
        String url = HOST + "/App/PartPay/partPay";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("bill_id", bill_id);
        parameters.put("pay_type", "1");
        parameters.put("charge_type", charge_type);

        if(!TextUtils.isEmpty(attach))
            parameters.put("attach", attach);

        post(url, parameters, listener);
    }

    /**
     * 浏览历史
     * @param listener
     */
    public static void historyGoodsList( ArrayCallBack<?> listener) {
        // Session fields only; the listener's item type is left open.
        String url = HOST + "/App/UserCollect/historyGoodsList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        post(url, parameters, listener);
    }

    /**
     * 需购列表
     * @param page
     * @param pageSize
     * @param status
     * @param listener
     */
    public static void demandList( int page,  int pageSize, int status, ArrayCallBack<PeijianList.DataBean> listener) {
        // page, pageSize and status are ints and always sent, status even when 0.
        String url = HOST + "/App/UserOrder/demandList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("page", page);
        parameters.put("pageSize", pageSize);
        parameters.put("status", status);
        post(url, parameters, listener);
    }

    /**
     * 需购接单
     * @param Demand_id
     * @param listener
     */
    public static void demandAccept(String Demand_id, BaseCallBack listener) {
        // Sends Demand_id with the stored session to the ShopOrder demandAccept path.
        String url = HOST + "/App/ShopOrder/demandAccept";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("Demand_id", Demand_id);
        post(url, parameters, listener);
    }
    /**
     * //搜索好友
     * @param listener
     */
    public static void searchFriends( String keyword, ArrayCallBack<FriendBean.DataBean> listener) {
        // keyword is sent unchecked, so an empty string is passed through.
        String url = HOST + "/App/Chat/searchFriends";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("keyword", keyword);
        post(url, parameters, listener);
    }
    /**
     * 协议
     * @param listener
     */
    public static void agreement( BaseCallBack listener) {
        // Static content calls such as agreement, about, shareUrl, official and help send an empty
        // map with no session fields, so data is {}.
        String url = HOST + "/App/User/agreement";
        HashMap<String, Object> parameters = new HashMap<>();
        post(url, parameters, listener);
    }
    /**
     * 关于
     * @param listener
     */
    public static void about( BaseCallBack listener) {
        // Empty map, to the about path.
        String url = HOST + "/App/User/about";
        HashMap<String, Object> parameters = new HashMap<>();
        post(url, parameters, listener);
    }
    /**
     * 分享
     * @param listener
     */
    public static void shareUrl( BaseCallBack listener) {
        // Empty map, to the shareUrl path.
        String url = HOST + "/App/Main/shareUrl";
        HashMap<String, Object> parameters = new HashMap<>();
        post(url, parameters, listener);
    }
    /**
     * 公告
     * @param listener
     */
    public static void official( ObjectCallBack<?> listener) {
        // Empty map, to the official path; the listener's type is left open.
        String url = HOST + "/App/User/official";
        HashMap<String, Object> parameters = new HashMap<>();
        post(url, parameters, listener);
    }

    /**
     * 帮助
     * @param listener
     */
    public static void help(BaseCallBack listener) {
        // Empty map, to the help path.
        String url = HOST + "/App/User/help";
        HashMap<String, Object> parameters = new HashMap<>();
        post(url, parameters, listener);
    }

    /**
     * 修改支付密码
     *
     * @param user_id
     * @param token
     * @param orgin
     * @param oldPassword
     * @param password
     * @param listener
     */
    public static void changePayPwd(String user_id, String token, String orgin, String oldPassword, String password, BaseCallBack listener) {
        // Session values come from the caller; oldPassword and password are put unchecked.
        String url = HOST + "/App/User/changePayPwd";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", user_id);
        parameters.put("token", token);
        parameters.put("orgin", orgin);
        parameters.put("oldPassword", oldPassword);
        parameters.put("password", password);
        post(url, parameters, listener);
    }

    /***
     * 重置支付密码
     * @param user_id
     * @param token
     * @param orgin
     * @param phone
     * @param password
     * @param code
     * @param listener
     */
    public static void resetPayPwd(String user_id, String token, String orgin, String phone, String password, String code, BaseCallBack listener) {
        // Session values come from the caller, together with phone, new password and code.
        String url = HOST + "/App/User/resetPayPwd";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", user_id);
        parameters.put("token", token);
        parameters.put("orgin", orgin);
        parameters.put("phone", phone);
        parameters.put("password", password);
        parameters.put("code", code);
        post(url, parameters, listener);
    }

    /**
     * //活动
     * @param listener
     */
    public static void webAct(ObjectCallBack<ActivityBean.DataBean> listener) {
        // Session fields only; the activity data arrives as one ActivityBean.DataBean.
        String url = HOST + "/App/Main/webAct";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        post(url, parameters, listener);
    }

    /**
     * @param listener
     */
    public static void offlineOrderPayInfo(String said, ObjectCallBack<PartPayBean.DataBean> listener) {
        // Sends Said with the stored session and reads the reply as PartPayBean.DataBean, the same
        // type serviceInfo uses.
        String url = HOST + "/App/ShopOrder/offlineOrderPayInfo";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("Said", said);
        post(url, parameters, listener);
    }

    /***
     * app更新版本
     * @param listener
     */
    public static void version(ObjectCallBack<VersionBean.DataBean> listener) {
        // Session fields only; the version data arrives as one VersionBean.DataBean.
        String url = HOST + "/App/Main/version";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        post(url, parameters, listener);
    }
    
}
