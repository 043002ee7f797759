/*
 * Lists either the phone-book contacts or the Sina Weibo friends, asks the server which of them
 * are registered, and lets the user open a registered shop's profile or send an invite link by SMS
 * or Weibo. onCreate reads the source from the intent in initTitlebar. It then asks for contacts
 * permission, after which readContact runs, or it pages through Weibo friends via handleMessage.
 * Both paths end in requestCheckMobile, whose answer arrives in refreshUI and builds the adapter.
 * Before an invite request, the clicked item is stored in itemObject, so that when the link
 * returns, refreshAdapter can mark that same row as invited.
 */
package com.wellatra.seltelor.easemob;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.ContactAdapter;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.PermissionBaseActivity;
import com.wellatra.seltelor.database.operation.LocalOperation;
import com.wellatra.seltelor.easemob.group.FriendSearchActivity;
import com.wellatra.seltelor.easemob.group.PersonalInfoActivity;
import com.wellatra.seltelor.easemob.group.task.CheckMobileTask;
import com.wellatra.seltelor.entities.ApplyFriend;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.resp.CheckMobileIsRegisterResp;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.httpclient.EasemobRestUsage;
import com.wellatra.seltelor.share_sdk.openApi.sina.User;
import com.wellatra.seltelor.share_sdk.openApi.sina.UserList;
import com.wellatra.seltelor.utils.ShareUtil;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements Handler.Callback so that the Weibo SDK results, posted to a Handler on the main
 * looper, are processed in handleMessage on the main thread.
 */
public class IMContactActivity extends PermissionBaseActivity implements Handler.Callback {


    private ArrayList<User> sinaUserList;


    private TextView tipTextView;
    private RelativeLayout emptyLayout;
    private SinaWeibo weibo;

    /**
     * Maps a phone number, with spaces and dashes stripped, to the contact's display name;
     * readContact rebuilds it, and it is handed to the adapter and the search screen.
     */
    private HashMap<String, Object> contactMap;
    /**
     * Maps a Weibo user id to its User; these ids are sent to the server in the slot where contact
     * mode sends phone numbers.
     */
    HashMap<String,Object> sinaMap;


    /**
     * Source selectors carried in EXTRA_FROM; in onCreate any value other than FROM_CONTACR takes
     * the Weibo path.
     */
    public final static int FROM_CONTACR = 1;
    public final static int FROM_SINA = 2;

    /**
     * Set in initTitlebar; it defaults to FROM_CONTACR (1) when the intent has no extra.
     */
    private int from;

    private final static String EXTRA_FROM = "from";

    public static void startActivity(Context context, int from) {
        Intent intent = new Intent(context, IMContactActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        context.startActivity(intent);
    }


    /**
     * Task ids come back as the position argument of refreshUI, which routes each response by
     * them; the request code is matched in onActivityResult.
     */
    private final int CHECK_MOBILE_IS_REGISTER_TASK_ID = 1001;
    private final int INVITE_SMS_URL_TASK_ID = 1002;
    private final int INVITE_SINA_URL_TASK_ID = 1003;
    private final int INVITE_FRIEND_REQUEST_CODE = 1004;

    private PullToRefreshListView list_contact;
    private ContactAdapter mContactAdapter;
    private RelativeLayout mSearchRelay;
    /**
     * The adapter's list minus its section-title strings, passed to the search screen.
     */
    private ArrayList<Object> mLocalSearchData;

    /**
     * The pending invite target, set on click and read when the link arrives; a second click
     * before the response overwrites it.
     */
    String phoneNum;
    Object itemObject;
    String uuid;
    String sinaWeiNickname;
    String sinaInviteUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_st);
        // Must run before the source check below, because it is what sets from.
        initTitlebar();
        initView();
        initEmptyView();
        if(from == FROM_CONTACR){
            // Only requests permission here; the contact read happens in afterGrantContacts.
            fromContacts();
        }else{
            getSinaFriend();
        }
    }


    private void fromContacts(){
        grantContacts();
    }

    @Override
    protected void afterGrantContacts() {
        super.afterGrantContacts();
        getContacts();
    }

    private void getContacts() {

                // The contacts query runs synchronously on the calling thread.
                String[] phoneNums = readContact();
                if(phoneNums!=null&&phoneNums.length>0){
                    requestCheckMobile(phoneNums);
                }else{
                    showEmptyView("您还没有联系人哦~");
                }
            }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INVITE_FRIEND_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // After the invite screen returns OK, the last clicked item is marked as invited.
                refreshAdapter();
            }
        }
    }

    private void initTitlebar() {
        TextView titltTv = (TextView) findViewById(R.id.title);
        from = getIntent().getIntExtra(EXTRA_FROM,1);
       if(from == FROM_CONTACR){
           titltTv.setText("手机通讯录好友");
       }else{
           titltTv.setText("新浪微博好友");
       }
    }

    private void initView() {
        mSearchRelay = (RelativeLayout) findViewById(R.id.ask_search_post_layout);
        mSearchRelay.setOnClickListener(this);
        list_contact = (PullToRefreshListView) findViewById(R.id.list_contact);
        list_contact.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    private void initEmptyView() {
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_empty);
        tipTextView = (TextView) findViewById(R.id.tv_empty);
    }

    private void showEmptyView(String content) {
        emptyLayout.setVisibility(View.VISIBLE);
        tipTextView.setText(content);
        mSearchRelay.setVisibility(View.GONE);
        list_contact.setVisibility(View.GONE);
    }


    private void hideEmptyView() {
        emptyLayout.setVisibility(View.GONE);
        tipTextView.setText(null);
        mSearchRelay.setVisibility(View.VISIBLE);
        list_contact.setVisibility(View.VISIBLE);
    }

    /**
     * The adapter gets the name map for contacts or the User map for Weibo, so each row can show a
     * name for its key.
     */
    private void initContactListViewData( ArrayList<Object> list) {
       if(from == FROM_CONTACR ){
           mContactAdapter = new ContactAdapter(this,contactMap);
       }else if(from == FROM_SINA){
           mContactAdapter = new ContactAdapter(this,sinaMap);
       }
        mContactAdapter.setClick(new ContactAdapter.InviteClick() {
            @Override
            public void refreshUI(Object object) {
                if (object instanceof CheckMobileIsRegisterResp.RegisterShop) {
                    CheckMobileIsRegisterResp.RegisterShop registerShop = (CheckMobileIsRegisterResp.RegisterShop) object;
                    if (registerShop.getIsRegister() == 1) {
                        if (registerShop.getStatus() == 0) {
                            IMContact imContact = IMContact.wrapContact(registerShop);
                            String nickname = contactMap != null ? (String) contactMap.get(imContact.getPhoneNumber()) : null;
                            PersonalInfoActivity.startActivity(IMContactActivity.this, imContact.getShopId(), null);
                        } else {
                            show("已经发送，等待验证");
                        }
                    } else {
                        itemObject = object;
                        phoneNum = registerShop.getPhone();
                        requestInviteUrl(phoneNum, 1);
                    }
                } else {
                    itemObject = object;
                    phoneNum = (String) object;
                    phoneNum = phoneNum.substring(0, phoneNum.length() - 1);
                    requestInviteUrl(phoneNum, 1);
                }
            }
        });
        mContactAdapter.getDataList().addAll(list);
        list_contact.setAdapter(mContactAdapter);
        list_contact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list view's positions are one ahead of the data indexes, so position 1 maps
                // to data index 0.
                Object object = mContactAdapter.getDataList().get(position - 1);
                // Row clicks act only on shop entries; string items are ignored here, and a
                // registered shop with a non-zero status does nothing.
                if (object instanceof CheckMobileIsRegisterResp.RegisterShop) {
                    CheckMobileIsRegisterResp.RegisterShop registerShop = (CheckMobileIsRegisterResp.RegisterShop) object;
                    if (registerShop.getIsRegister() == 1) {
                        if (registerShop.getStatus() == 0) {
                            IMContact imContact = IMContact.wrapContact(registerShop);
                            String nickname = contactMap != null ? (String) contactMap.get(imContact.getPhoneNumber()) : null;
                            PersonalInfoActivity.startActivity(IMContactActivity.this, imContact.getShopId(), null);
                        }
                    } else {
                        itemObject = object;
                        phoneNum = registerShop.getPhone();
                        // A row click asks for spreadType 0, whereas the invite button asks for 1.
                        requestInviteUrl(phoneNum, 0);
                    }
                }
            }
        });
        initSearchData(list);
    }

    private void initSearchData(ArrayList<Object> list) {
        mLocalSearchData = new ArrayList<>();
        mLocalSearchData.addAll(list);
        // The section-title strings sit in the data list; only their first occurrences are
        // removed, so that search sees contacts only.
        int index = mLocalSearchData.indexOf("添加Ta们为好友");
        if (index >= 0) {
            mLocalSearchData.remove(index);
        }
        index = mLocalSearchData.indexOf("邀请Ta们加入萌店");
        if (index >= 0) {
            mLocalSearchData.remove(index);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ask_search_post_layout:
                // The search screen gets the same map as the adapter, so names resolve there too.
                if(from == FROM_CONTACR){
                   FriendSearchActivity.startActivity(this,mLocalSearchData, contactMap);
                }else  if(from == FROM_SINA){
                    FriendSearchActivity.startActivity(this,mLocalSearchData,sinaMap);
                }
                break;
        }
    }

    @Override
    public void refreshUI(int position, MSG msg) {
        super.refreshUI(position, msg);
        dismissProgressDialog();
        if (position == CHECK_MOBILE_IS_REGISTER_TASK_ID) {
            if (msg.getIsSuccess() && msg.getObj() != null) {
                ArrayList<Object> registerShopRespList = (ArrayList<Object>) msg.getObj();
                initContactListViewData(registerShopRespList);
            }
        } else if (position == INVITE_SMS_URL_TASK_ID) {
            if (msg.getIsSuccess() && msg.getObj() != null) {
                // SMS invite: it shares the returned link to the stored phone number, records that
                // number in LocalOperation, and updates the row.
                ApplyFriend apply = new ApplyFriend();
                apply.setPhone(phoneNum);
                apply.setSmsUrl((String) msg.getObj());
                doInviteShare(ShortMessage.NAME, apply);
                LocalOperation operation = new LocalOperation();
                operation.updateOperateInfo(phoneNum);
                refreshAdapter();
            }
        } else if (position == INVITE_SINA_URL_TASK_ID) {
            // Unlike the SMS branch, this one does not check for a null result; the link and the
            // nickname captured in requestInviteUrl go into the Weibo share.
            if (msg.getIsSuccess()){
                sinaInviteUrl = (String) msg.getObj();
                ApplyFriend apply = new ApplyFriend();
                apply.setShareLink(sinaInviteUrl);
                apply.setNickName(sinaWeiNickname);
                doInviteShare(SinaWeibo.NAME, apply);
                LocalOperation operation = new LocalOperation();
                // For Weibo, uuid holds the friend's user id, so that id is what gets recorded.
                operation.updateOperateInfo(uuid);
                refreshAdapter();
            }
        }
    }

    final void doInviteShare(String platName, ApplyFriend apply) {
        // The share SDK is initialised before any Platform is constructed.
        MdSellerApplication.getInstance().initShareSDK(this);

        ArrayList<Platform> platformsList = new ArrayList<Platform>();
        // Any other platform name leaves the list empty.
        if (ShortMessage.NAME.equals(platName)) {
            platformsList.add(new ShortMessage(this));
        } else if (SinaWeibo.NAME.equals(platName)) {
            platformsList.add(new SinaWeibo(this));
        }
        ShareUtil.shareApplyFriend(this, platformsList, apply);
    }

    final void refreshAdapter() {

        // indexOf uses equals, so for string items it finds the first equal string. The
        // replacement goes back at the same index to keep the row's position, e.g. "138001380000"
        // becomes "138001380001".
        int index = mContactAdapter.getDataList().indexOf(itemObject);
        if(index>=0){
            if (itemObject instanceof CheckMobileIsRegisterResp.RegisterShop) {
                CheckMobileIsRegisterResp.RegisterShop registerShop = (CheckMobileIsRegisterResp.RegisterShop) itemObject;
                // Status 1 makes a later button click on this shop show the "already sent" toast.
                registerShop.setStatus(1);
            } else if (itemObject instanceof String) {
                // string items keep their invite status in the last character
                itemObject = ((String) itemObject).substring(0, ((String) itemObject).length() - 1) + "1";
            }
            mContactAdapter.getDataList().remove(index);
            mContactAdapter.getDataList().add(index,itemObject);
            mContactAdapter.notifyDataSetChanged();
        }

    }

    private String[] readContact() {
         // The map is reused and cleared, so a repeated read leaves no entries from an earlier
         // one.
         if(contactMap == null){
             contactMap = new HashMap<>();
         }
         if(contactMap.size()>0){
             contactMap.clear();
         }

        ArrayList<String> phoneNums = new ArrayList<>();
        ContentResolver resolver = getContentResolver();
        final String[] projection = new String[] {
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.PHOTO_ID
        };

        Cursor phoneCursor = resolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);
        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {
                // A number that appears twice overwrites its map entry but is added to the array
                // twice.
                String phoneNum = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                phoneNum = formatNumber(phoneNum);
                if(!TextUtils.isEmpty(phoneNum)){
                    if(checkNumber(phoneNum)){
                        String nameStr = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        // A contact without a name is shown under its number.
                        if(TextUtils.isEmpty(nameStr)){
                            nameStr = phoneNum;
                        }
                        contactMap.put(phoneNum, nameStr);
                        phoneNums.add(phoneNum);
                        }
                }

            }

            // The cursor is closed only after all rows have been read; a null cursor yields an
            // empty array, which leads to the empty view.
            phoneCursor.close();
        }

        return phoneNums.toArray(new String[phoneNums.size()]);
    }

    private String formatNumber(String number){

        // Null or empty input becomes "", which the caller then skips.
        if(TextUtils.isEmpty(number)){
            number = "";
        }else{
            number = number.replace(" ","");
            number = number.replace("-","");
        }
        return number;
    }

    // accepts 11-digit numbers starting with 1
    private boolean checkNumber(String phone){
        // Only the first character and the length are checked. "138-0013-8000" is stripped to
        // "13800138000" and accepted, while "+8613800138000" has 14 characters and is rejected.
        return phone.startsWith("1")&&phone.length() == 11;
    }

    private void getSinaFriend(){
        // Each call starts with empty lists, so paging accumulates only the users from this call.
        weibo = new SinaWeibo(this);
        sinaUserList = new ArrayList<>();
        sinaMap = new HashMap<>();
        weibo.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // arg1 codes the outcome as 1 for complete, 2 for error and 3 for cancel.
                // handleMessage treats any code other than 1 as having no friends.
                Message msg = new Message();
                msg.arg1 = 1;
                // The "users" value is cast to UserList in handleMessage.
                msg.obj = hashMap.get("users");
                new Handler(getMainLooper(), IMContactActivity.this).sendMessage(msg);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Message msg = new Message();
                msg.arg1 = 2;
                msg.obj = throwable.getMessage();
                new Handler(getMainLooper(), IMContactActivity.this).sendMessage(msg);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Message msg = new Message();
                msg.arg1 = 3;
                msg.obj = platform;
                new Handler(getMainLooper(), IMContactActivity.this).sendMessage(msg);
            }
        });

        // The first page asks for 200 friends starting at cursor 0.
        weibo.listFriend(200, 0,null);
    }


    @Override
    public boolean handleMessage(Message msg) {
        if(msg.arg1 == 1){

            UserList userList = (UserList) msg.obj;
            if(userList!=null){
                sinaUserList.addAll(userList.getUsers());
            }
            // Paging continues while next_cursor is greater than previous_cursor, for example
            // previous 0 and next 200 fetches from 200. Once next falls back to 0, the collected
            // users are sent to the server.
            if(userList!=null&&userList.getNext_cursor()>userList.getPrevious_cursor()){
                weibo.listFriend(200, userList.getNext_cursor(),null);
            }else if(sinaUserList.size()>0){
                ArrayList<String> phoneNums = new ArrayList<>();
                for (User user : sinaUserList) {
                    // The Weibo user id stands in the slot of the phone number.
                    String phoneNum = user.getId();
                    phoneNums.add(phoneNum);
                    sinaMap.put(phoneNum,user);
                }
                requestCheckMobile(phoneNums.toArray(new String[phoneNums.size()]));
            }else{
                showEmptyView("您还没有关注的好友哦~");
            }

        }else{
            showEmptyView("您还没有关注的好友哦~");
        }
        // Returning false reports the message as not consumed.
        return false;
    }


    final void show(String msg) {
        ToastUtil.show(this, msg);
    }

    /**
     * 请求邀请链接: 通讯录好友发短信, 微博好友发微博
     */
    final void requestInviteUrl(String phone, int spreadType) {
        showProgressDialog();
        // In Weibo mode the argument is a user id. It is kept in uuid, the nickname is looked up
        // in sinaMap, and null is sent as the phone number.
        if (from == FROM_SINA) {
            uuid = phone;
            Object sinaUser = sinaMap.get(phone);
            sinaWeiNickname = sinaUser instanceof User ? ((User) sinaUser).getScreen_name() : null;
            EasemobRestUsage.getPersonalQrcodeBaseUrl(this, INVITE_SINA_URL_TASK_ID, getIdentification(),
                    String.valueOf(spreadType), GlobalHolder.getHolder().getUser().shop_id, null);
        } else {
            // In contact mode the phone number itself is sent, so the server can tailor the SMS
            // link.
            EasemobRestUsage.getPersonalQrcodeBaseUrl(this, INVITE_SMS_URL_TASK_ID, getIdentification(),
                    String.valueOf(spreadType), GlobalHolder.getHolder().getUser().shop_id, phone);
        }
    }

    private void requestCheckMobile(String[] phoneNums) {
        showProgressDialog();
        // The usage code tells the server which kind of identifier it gets: "0" for phone numbers,
        // "3" for Weibo ids. With neither source no task runs, and the progress dialog stays open.
        String usage = null;
        if(from == FROM_CONTACR){
            usage = "0";
        }else  if(from == FROM_SINA){
            usage = "3";
        }
        if(usage!=null){
            execuTask(new CheckMobileTask(CHECK_MOBILE_IS_REGISTER_TASK_ID, phoneNums,usage));
        }

    }


}
