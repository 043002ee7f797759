/*
 * Reads and writes the current user's contact rows in one table through the inherited dao and base
 * query helpers. Every query is scoped by relegationShopId, which is set to the logged-in user's
 * shop_id from GlobalHolder. Most reads also keep only flag '0' rows and select contacts by the
 * relationType codes '-1', '0' and '1'. Lists are sorted by COALESCE(remarkNamePinyinGroup,
 * pinyinGroup), so a remark-name group takes precedence over a name group. Writes come in as a
 * batch sync (replaceContactsInfo), a single-object save (addOrUpdateContactsObjectV3), and
 * targeted updates and deletes; the batch sync, remark update, delete and flag updates hold the
 * inherited _writeLock around their SQL. Before storing, the private pinyin helpers fill in
 * missing pinyin and a one-letter group, using "[" when no A–Z letter is available.
 */
package com.wellatra.seltelor.database.operation;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.database.operation.base.BaseOperation;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.entities.ResponseContactsObject;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.utils.CharacterParser;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.Util;

import java.util.List;

public class ContactsOperation extends BaseOperation<ContactsObjectV3> {
    /**
     * Shared name-to-pinyin converter. It is fetched once in the constructor and used by
     * getSellingLowerCase and the helpers that fill in missing pinyin.
     */
    private CharacterParser characterParser ;

    public ContactsOperation(){
        characterParser = CharacterParser.getInstance();
    }

    /**
     * 联系人 group title + count 集合
     */
    public List<String[]> getGroupTitleCount() {
        // Returns one String[] per group, holding {group letter, row count}, for contacts with
        // relationType '0' or '-1' (not '1'). Grouping and ordering both use
        // COALESCE(remarkNamePinyinGroup, pinyinGroup), so a contact with a remark group is
        // counted under that letter rather than its name letter. Because "[" sorts after "Z"
        // byte-wise, that catch-all group comes last. The filter and order match
        // getFriendsListJoinGroup, so these counts line up with its pages. Null is returned if the
        // query throws.
        List<String[]> gc = null;
        StringBuilder sql = new StringBuilder();
        sql.append(" select COALESCE(remarkNamePinyinGroup,pinyinGroup),count(*) from ").append(tableName).append(" where flag = '0' and relegationShopId = '" + GlobalHolder.getHolder().getUser().shop_id + "' ");
        sql.append("and (relationType = '0' or relationType = '-1') group by COALESCE(remarkNamePinyinGroup,pinyinGroup) order by COALESCE(remarkNamePinyinGroup,pinyinGroup) asc");
        try {
            gc = dao.queryRaw(sql.toString()).getResults();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gc;
    }

    /**
     * 合作伙伴数量
     */
    public Long getPartnerCount() {
        // Zero is returned without querying when the application has no current shop. Otherwise
        // this counts flag '0' rows with relationType '-1' through getCountBySql.
        Long l = 0L;
        if(MdSellerApplication.getInstance().getShop() != null){
            StringBuilder sb = new StringBuilder();
            sb.append(" select count(shopId) from ").append(tableName).append(" where flag = '0' and relegationShopId = '" + GlobalHolder.getHolder().getUser().shop_id + "' ");
            sb.append("and relationType = '-1'");
            l = getCountBySql(sb.toString());
        }
        return l;
    }

    /**
     * 商友人数
     */
    public Long getFirendCount() {
        // Uses the same shop guard as getPartnerCount, but counts relationType '0' and '-1'
        // together. The result therefore includes every row getPartnerCount counts.
        Long l = 0L;
        if(MdSellerApplication.getInstance().getShop() != null){
            StringBuilder sb = new StringBuilder();
            sb.append(" select count(shopId) from ").append(tableName).append(" where flag = '0' and relegationShopId = '" + GlobalHolder.getHolder().getUser().shop_id + "' ");
            sb.append("and ( relationType = '0' or relationType = '-1' )");
            l = getCountBySql(sb.toString());
        }
        return l;
    }

    /**
     * 获取上级
     */
    public ContactsObjectV3 getMaster() {
        // Returns the first flag '0' row with relationType '1' for this shop. Null is returned
        // when there is no current shop or no such row. With several such rows, limit 1 without
        // ORDER BY picks whichever row SQLite yields first.
        ContactsObjectV3 cv3 = null;
        if(MdSellerApplication.getInstance().getShop() != null){
            String sql = " select * from "+tableName+" where relationType = '1' and flag = '0' and relegationShopId = '" + GlobalHolder.getHolder().getUser().shop_id + "' limit 1;";
            List<ContactsObjectV3> cvs = queryRaw(sql);
            if(cvs != null && cvs.size() != 0){
                cv3 = cvs.get(0);
            }
        }
        return cv3;
    }

    /**
     * 获取上级 及其在群中的关联信息
     */
    public ContactsObjectV3 getMasterFormGroup(String groupId) {
        // The inner select first picks at most one relationType '1' contact, then left-joins
        // chat_group_user_relation on that contact's shopId and the given groupId. Because the
        // join is a left join, the contact is still returned when it has no relation row for the
        // group; groupId and userGroupNickRemark are then null. Null is returned when there is no
        // current shop or no such contact.
        ContactsObjectV3 cv3 = null;
        if(MdSellerApplication.getInstance().getShop() != null){
            StringBuilder sql = new StringBuilder();
            sql.append("select cgu.shopId,cgu.imucUid,cgu.name,cgu.remarkName,cgu.pinyin,cgu.pinyinGroup,cgu.remarkNamePinyin,cgu.remarkNamePinyinGroup,cgu.title,cgu.phoneNum,cgu.avatar,cgu.sex,cgu.relationType,cgur.groupId,cgur.userGroupNickRemark from");
            sql.append(" ( select shopId,imucUid,name,remarkName,pinyin,pinyinGroup,remarkNamePinyin,remarkNamePinyinGroup,title,phoneNum,avatar,sex,relationType from ").append(tableName).append(" where flag = '0' and relegationShopId = '" + GlobalHolder.getHolder().getUser().shop_id + "' ");
            sql.append("and relationType = '1' limit 1 ) cgu");
            sql.append(" left join chat_group_user_relation cgur ");
            sql.append(" on cgur.userShopId = cgu.shopId and cgur.groupId = '"+ groupId +"'");
            List<ContactsObjectV3> cvs = queryRaw(sql.toString());
            if(cvs != null && cvs.size() != 0){
                cv3 = cvs.get(0);
            }
        }
        return cv3;
    }

    /**
     * 获取 合作伙伴 列表
     */
    public List<ContactsObjectV3> getPartnerList(int offset, int limit) {
        // Pages through relationType '-1' contacts ordered by group letter. Offset counts the rows
        // skipped, so page 3 with a page size of 20 passes offset 40 and limit 20.
        StringBuilder sql = new StringBuilder();
        sql.append("select * from ").append(tableName).append(" where flag = '0' and relegationShopId = '" + GlobalHolder.getHolder().getUser().shop_id + "' ");
        sql.append("and relationType = '-1' order by COALESCE(remarkNamePinyinGroup,pinyinGroup) asc limit "+limit+" offset " + offset + ";");
        return queryRaw(sql.toString());
    }

    /**
     * 合作伙伴列表 按贡献度或者合作伙伴数量排序
     */
    public List<ContactsObjectV3> getPartnerListByContributionOrPartnerNum(boolean isContribution, int rank) {
        // Returns the top rank partners, ordered by shopContribution when isContribution is true
        // and by partnerNum otherwise, both descending. rank is the row limit, so rank 10 yields
        // at most 10 rows.
        StringBuilder sql = new StringBuilder();
        sql.append("select * from ").append(tableName).append(" where flag = '0' and relegationShopId = '" + GlobalHolder.getHolder().getUser().shop_id + "' ");
        sql.append("and relationType = '-1' ");
        if(isContribution){
            sql.append(" order by shopContribution desc " );
        }else{
            sql.append(" order by partnerNum desc " );
        }
        sql.append(" limit " + rank + " ");
        return queryRaw(sql.toString());
    }


    /**
     * 获取 商友列表
     */
    public List<ContactsObjectV3> getFriendsList(int offset, int limit) {
        // Unlike getFriendsListJoinGroup and getGroupTitleCount, this includes relationType '1' as
        // well as '0' and '-1'. Its pages therefore do not line up with the group counts.
        StringBuilder sql = new StringBuilder();
        sql.append("select * from ").append(tableName).append(" where flag = '0' and relegationShopId = '" + GlobalHolder.getHolder().getUser().shop_id + "' ");
        sql.append("and (relationType = '0' or relationType = '-1' or relationType = '1') order by COALESCE(remarkNamePinyinGroup,pinyinGroup) asc limit "+limit+" offset " + offset + ";");
        return queryRaw(sql.toString());
    }

    /**
     * 获取 商友列表
     */
    public List<ContactsObjectV3> getFriendsListJoinGroup(String groupId,int offset,int limit) {
        // Paging happens inside the subquery, before the join, so limit and offset count contacts
        // rather than joined rows. The left join on this groupId makes the returned groupId
        // non-null only for contacts that have a relation row for that group.
        StringBuilder sql = new StringBuilder();
        sql.append("select cgu.shopId,cgu.imucUid,cgu.name,cgu.remarkName,cgu.pinyin,cgu.pinyinGroup,cgu.remarkNamePinyin,cgu.remarkNamePinyinGroup,cgu.title,cgu.phoneNum,cgu.avatar,cgu.sex,cgu.relationType,cgur.groupId from");
        sql.append(" ( select shopId,imucUid,name,remarkName,pinyin,pinyinGroup,remarkNamePinyin,remarkNamePinyinGroup,title,phoneNum,avatar,sex,relationType from ").append(tableName).append(" where flag = '0' and relegationShopId = '" + GlobalHolder.getHolder().getUser().shop_id + "' ");
        sql.append("and (relationType = '0' or relationType = '-1') order by COALESCE(remarkNamePinyinGroup,pinyinGroup) asc limit "+limit+" offset " + offset + " ) cgu");
        sql.append(" left join chat_group_user_relation cgur");
        sql.append(" on cgur.userShopId = cgu.shopId and cgur.groupId = '"+ groupId +"'");
        return queryRaw(sql.toString());
    }

    /*
    * 查询 组织 中更新时间最新数据
    * */
    public String queryUpdateTimeTemp(){
        // Returns the updateTime of the newest flag '0' row for this shop, as text. The empty
        // string is returned when dao is null, when there are no rows, when the row is empty, when
        // the value is empty by Util.isEmpty, or when the query throws.
        String updateTimeTemp = "";
        if(dao != null){
            String sql = "select updateTime from "+tableName+" where flag = '0' and relegationShopId = '" + GlobalHolder.getHolder().getUser().shop_id + "' order by updateTime DESC limit 1;";
            try {
                List<String[]> updateTimes =  dao.queryRaw(sql).getResults();
                if(updateTimes != null && updateTimes.size() != 0){
                    String[] temps = updateTimes.get(0);
                    if(temps != null && temps.length != 0){
                        updateTimeTemp =  temps[0];
                        if(Util.isEmpty(updateTimeTemp)){
                            updateTimeTemp = "";
                        }
                    }else{
                        updateTimeTemp = "";
                    }
                }else{
                    updateTimeTemp = "";
                }

            } catch (Exception e) {
                e.printStackTrace();
                updateTimeTemp = "";
            }
        }
        return updateTimeTemp;
    }

    public synchronized boolean replaceContactsInfo(ResponseContactsObject data) {
        boolean isSuccess = false;
        // A null or empty item list returns false before any lock or transaction is taken.
        if(data == null || data.getItems() == null || data.getItems().size() == 0){
            return false;
        }

        // The method is synchronized on this instance and also holds _writeLock, so the batch
        // cannot interleave with the other writes here that take _writeLock.
        synchronized (_writeLock) {
            try {
                // Start transaction.
                dbHelper.getWritableDatabase().beginTransaction();
                // A single buffer is reused for every item and cleared before each statement is
                // rebuilt.
                StringBuffer sb = new  StringBuffer();

                // If the current shop id is empty, the loop is skipped. The transaction is still
                // marked successful, and true is returned with nothing written.
                String myShopId = GlobalHolder.getHolder().getUser().shop_id;
                if(!Util.isEmpty(myShopId)){
                    for(ContactsObjectV3 d : data.getItems()){
                        //pk 为空
                        if(Util.isEmpty(d.getShopId())){
                            continue;
                        }
                        // Supplied pinyin and group values are kept, and missing ones are derived
                        // from the name or remark name, the same way as in
                        // addOrUpdateContactsObjectV3. For example, an item with pinyin "wang" and
                        // no group gets pinyinGroup "W". With no remark name, both remark fields
                        // stay null.
                        String pinyin = getPinyinFromName(d.getPinyin(), d.getName());
                        String pinyinGroup = getPinyinGroupFromPinyin(d.getPinyinGroup(), pinyin);
                        String remarkNamePinyin = getRemarkPinyinFromName(d.getRemarkNamePinyin(), d.getRemarkName());
                        String remarkNamePinyinGroup = getRemarkPinyinGroupFromPinyin(d.getRemarkNamePinyinGroup(), remarkNamePinyin);
                        //表字段固定
                        sb.delete(0,sb.length())
                                .append("replace into " + tableName +" (shopId,relegationShopId,imucUid,wid,avatar,title,name,remarkName,pinyin,pinyinGroup,remarkNamePinyin,remarkNamePinyinGroup,phoneNum,shopContribution,createTime,updateTime,partnerNum,shopKey,relationType,authLevel,province,city,area,street,sex,isBlackList,flag,beenBlack,beenDelete) values (")
                                .append("?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?")
                                .append(")");
                        L.v("批量更新 通讯录=====RelationType:"+d.getRelationType()+"=======>  "+sb.toString());
                        // The 29 bound values must stay in the statement's column order. replace
                        // into inserts the row, or replaces an existing row that collides with it
                        // on a unique constraint of the table. Empty optional fields are bound as
                        // null, while partnerNum, relationType, isBlackList, flag, beenBlack and
                        // beenDelete default to "0". relegationShopId comes from the current user,
                        // not from the item.
                        dao.executeRaw(sb.toString(),
                                String.valueOf(d.getShopId()),
                                myShopId,
                                Util.isEmpty(d.getImucUid())?null:String.valueOf(d.getImucUid()),
                                String.valueOf(d.getWid()),
                                d.getAvatar(),
                                Util.isEmptyString(d.getTitle()),
                                Util.isEmptyString(d.getName()),
                                Util.isEmpty(d.getRemarkName())?null:d.getRemarkName(),
                                pinyin,
                                pinyinGroup,
                                Util.isEmpty(remarkNamePinyin)?null:remarkNamePinyin,
                                Util.isEmpty(remarkNamePinyinGroup)?null:remarkNamePinyinGroup,
                                Util.isEmpty(d.getPhoneNum())?null:String.valueOf(d.getPhoneNum()),
                                String.valueOf(d.getShopContribution()),
                                Util.isEmpty(d.getCreateTime())?null:String.valueOf(d.getCreateTime()),
                                Util.isEmpty(d.getUpdateTime())?null:String.valueOf(d.getUpdateTime()),
                                Util.isEmpty(d.getPartnerNum())?"0":String.valueOf(d.getPartnerNum()),//默认合作伙伴数为0
                                Util.isEmpty(d.getShopKey())?null:String.valueOf(d.getShopKey()),
                                Util.isEmpty(d.getRelationType())?"0":String.valueOf(d.getRelationType()),
                                Util.isEmpty(d.getAuthLevel())?null:String.valueOf(d.getAuthLevel()),
                                String.valueOf(d.getProvince()),
                                String.valueOf(d.getCity()),
                                String.valueOf(d.getArea()),
                                String.valueOf(d.getStreet()),
                                Util.isEmpty(d.getSex())?null:String.valueOf(d.getSex()),
                                Util.isEmpty(d.getIsBlackList())?"0":String.valueOf(d.getIsBlackList()),//默认0
                                Util.isEmpty(d.getFlag())?"0":String.valueOf(d.getFlag()),
                                Util.isEmpty(d.getBeenBlack())?"0":String.valueOf(d.getBeenBlack()),
                                Util.isEmpty(d.getBeenDelete())?"0":String.valueOf(d.getBeenDelete()));
                    }
                }
                // Commit transaction.
                dbHelper.getWritableDatabase().setTransactionSuccessful();
                isSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if(dbHelper != null){
                    // endTransaction commits only if setTransactionSuccessful was reached. An
                    // exception in any item leaves it unset, so the whole batch is rolled back and
                    // false is returned.
                    dbHelper.getWritableDatabase().endTransaction();
                }
            }
        }
        return isSuccess;
    }
    /**
     * 更新 remarkName
     * */
    public boolean updateRemarkName(ContactsObjectV3 vObj){
        // Rewrites the remark name, its pinyin and its group letter for one contact of this shop,
        // while holding _writeLock. The remark pinyin is recomputed from the name here, not taken
        // from the object.
        boolean isSuccess = false;
        synchronized (_writeLock) {
            try {
                String myShopId = GlobalHolder.getHolder().getUser().shop_id;
                String remarkName = vObj.getRemarkName();
                String remarkNamePinyin = getSellingLowerCase(remarkName);
                // An empty shop id, an empty contact shopId or a null remark name returns false.
                // An empty remark name passes this check and is stored as is, with
                // remarkNamePinyin and group both "[". A remark name whose converted pinyin is
                // "zhang" stores the group "Z". Returning inside the synchronized block releases
                // _writeLock.
                if(Util.isEmpty(myShopId) || Util.isEmpty(vObj.getShopId()) || remarkName == null){
                    return false;
                }

                StringBuilder sql = new StringBuilder();
                sql.append("update "+ tableName);
                sql.append(" set remarkName = ?, remarkNamePinyin = ?, remarkNamePinyinGroup = ?");
                sql.append(" where flag = '0' and relegationShopId = ? and shopId = ?");
                L.v("updateRemarkName->"+sql);
                executeRaw(sql.toString(), remarkName, remarkNamePinyin, getPinyinGroup(remarkNamePinyin), myShopId, String.valueOf(vObj.getShopId()));
                // The base executeRaw result is not checked, so true means only that no exception
                // was thrown.
                isSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isSuccess;
    }

    /**
     * 根据 imucId 查询 对应用户 remarkName
     * */
    public String getRemarkNameByImucid(String imucid){
        // Looks up the remark name for an imucUid within this shop using bound parameters. Unlike
        // most queries here, there is no flag filter. Null is returned when there is no row or the
        // query throws.
        String remarkName = null;
        try {
            StringBuilder sql = new StringBuilder();
            sql.append(" select remarkName from ").append(getTableName());
            sql.append(" where imucUid = ?");
            sql.append(" and relegationShopId = ?");
            sql.append(" limit 1 ");
            L.vSql("getRemarkNameByImucid ===========>  "+sql.toString());
            String[] results = getDao().queryRaw(sql.toString(), imucid, GlobalHolder.getHolder().getUser().shop_id).getFirstResult();
            if(results != null && results.length != 0){
                remarkName = results[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return remarkName;
    }

    /**
     * 新增或者修改单个 contactsObj
     */
    public boolean addOrUpdateContactsObjectV3(ContactsObjectV3 obj) {
        // Mutates the passed object in place. Title and name pass through Util.isEmptyString, and
        // an empty remark name becomes null. The pinyin fields are filled by the same helpers as
        // the batch sync. relegationShopId is forced to the current shop, and empty flags default
        // to "0" or 0. The save itself is delegated to addOrUpdateObj.
        boolean isSuccess = false;
        String myShopId = GlobalHolder.getHolder().getUser().shop_id;
        if(Util.isEmpty(myShopId) || Util.isEmpty(obj.getShopId())){
            return false;
        }
        obj.setTitle(Util.isEmptyString(obj.getTitle()));
        obj.setName(Util.isEmptyString(obj.getName()));
        obj.setRemarkName(Util.isEmpty(obj.getRemarkName()) ? null : obj.getRemarkName());        //remarkName
        String pinyin = getPinyinFromName(obj.getPinyin(), obj.getName());                   //名称拼音
        String pinyinGroup = getPinyinGroupFromPinyin(obj.getPinyinGroup(), pinyin);         //名称分类
        String remarkNamePinyin = getRemarkPinyinFromName(obj.getRemarkNamePinyin(), obj.getRemarkName());                        //备注名称拼音
        String remarkNamePinyinGroup = getRemarkPinyinGroupFromPinyin(obj.getRemarkNamePinyinGroup(), remarkNamePinyin);           //备注分类
        obj.setPinyin(pinyin);
        obj.setPinyinGroup(pinyinGroup);
        obj.setRemarkNamePinyin(remarkNamePinyin);
        obj.setRemarkNamePinyinGroup(remarkNamePinyinGroup);
        obj.setFlag(Util.isEmpty(obj.getFlag()) ? "0" : obj.getFlag());
        obj.setRelegationShopId(myShopId);
        obj.setRelationType(Util.isEmpty(obj.getRelationType()) ? "0" : obj.getRelationType());
        obj.setIsBlackList(Util.isEmpty(obj.getIsBlackList()) ? "0" : obj.getIsBlackList());
        obj.setBeenBlack(Util.isEmpty(obj.getBeenBlack()) ? 0 : obj.getBeenBlack());
        obj.setBeenDelete(Util.isEmpty(obj.getBeenDelete()) ? 0 : obj.getBeenDelete());
        isSuccess = addOrUpdateObj(obj);
        return isSuccess;
    }

    /**
     * 查询合作伙伴数据
     */
    public List<ContactsObjectV3> queryPartnerBySmilerTxt(String seachTxt) {
        // Finds partners (relationType '-1') whose name or shopKey contains the text anywhere,
        // newest updateTime first, capped at 2000 rows. There is no empty-text check, so an empty
        // search becomes "%%", which matches every non-null name or shopKey.
        List<ContactsObjectV3> lists = null;
        String sql = "select * from "+tableName+" where flag = '0' and relegationShopId = '" + GlobalHolder.getHolder().getUser().shop_id + "' and relationType = '-1' and (name like ? or shopKey like ?) order by updateTime DESC limit 2000;";
        L.v("queryFresh->sql_order->" + sql);
        lists = queryRawArguments(sql, "%"+seachTxt+"%","%"+seachTxt+"%");
        return lists;
    }

    /**
     * 查询商友数据
     */
    public List<ContactsObjectV3> queryFriendsBySmilerTxt(String seachTxt) {
        // Runs the same search as queryPartnerBySmilerTxt over relationType '0' and '-1'.
        List<ContactsObjectV3> lists = null;
        String sql = "select * from "+tableName+" where flag = '0' and relegationShopId = '" + GlobalHolder.getHolder().getUser().shop_id + "' and (relationType = '0' or relationType = '-1') and (name like ? or shopKey like ?) order by updateTime DESC limit 2000;";
        L.v("queryFresh->sql_order->" + sql);
        lists = queryRawArguments(sql, "%"+seachTxt+"%","%"+seachTxt+"%");
        return lists;
    }

    /**
     * 查询上级数据
     */
    public List<ContactsObjectV3> queryMasterBySmilerTxt(String seachTxt) {
        // Returns null without querying when there is no current shop. Otherwise it searches
        // relationType '1' rows like the other two searches.
        List<ContactsObjectV3> lists = null;
        if(MdSellerApplication.getInstance().getShop() != null){
            String sql = "select * from "+tableName+" where flag = '0' and relegationShopId = '" + GlobalHolder.getHolder().getUser().shop_id + "' and relationType = '1' and (name like ? or shopKey like ?) order by updateTime DESC limit 2000;";
            L.v("queryFresh->sql_order->" + sql);
            lists = queryRawArguments(sql, "%"+seachTxt+"%","%"+seachTxt+"%");
        }
        return lists;
    }

    /**
     * 查询搜索结果
     */
    public List<ContactsObjectV3> queryAllBySmilerTxt(String seachTxt,boolean isPartner) {
        // Returns null for an empty search text or shop id. All eight bound values are the same
        // pattern: the first four feed the WHERE clause and the last four feed the CASE ranking,
        // in the same column order. A remarkName match ranks 1, then name 2, shopKey 3 and
        // phoneNum 4. Searching "li" therefore puts a contact remarked "Lily" ahead of one only
        // named "Li Na".
        List<ContactsObjectV3> lists = null;
        String shopId = GlobalHolder.getHolder().getUser().shop_id;
        if(Util.isEmpty(seachTxt) || Util.isEmpty(shopId)){
            return null;
        }
        StringBuilder sql = new StringBuilder();
        sql.append("select * from " + tableName + " where flag = '0' and relegationShopId = '"+ shopId +"' ");
        if(isPartner){
            sql.append(" and relationType = '-1' ");
        }else{
            sql.append(" and ( relationType = '1' or relationType = '0' or relationType = '-1') ");
        }
        sql.append(" and ( remarkName like ? or name like ? or shopKey like ? or phoneNum like ? )");
        sql.append("order by ( case when remarkName like ? then 1 when name like ? then 2 when shopKey like ? then 3 when phoneNum like ? then 4 else 10 end ) asc limit 300");
        L.v("queryAllBySmilerTxt->"+sql);
        lists = queryRawArguments(sql.toString(), "%"+seachTxt+"%","%"+seachTxt+"%","%"+seachTxt+"%","%"+seachTxt+"%","%"+seachTxt+"%","%"+seachTxt+"%","%"+seachTxt+"%","%"+seachTxt+"%");
        return lists;
    }
    /**
     * 根据shopId 查询 是否已经存在
     */
    public boolean isExitsByShopId(String shopId) {
        // True only when at least one flag '0' row for this shop has the given shopId. Empty ids
        // short-circuit to false.
        String myShopId = GlobalHolder.getHolder().getUser().shop_id;
        boolean isExit = false;
        if(Util.isEmpty(shopId) || Util.isEmpty(myShopId)){
            return isExit;
        }
        Long count = 0L;
        String sql = "select count(shopId) from "+tableName+" where flag = '0' and relegationShopId = '" + GlobalHolder.getHolder().getUser().shop_id + "' and shopId = '"+shopId+"'";
        count = getCountBySql(sql);
        if(count > 0){
            isExit = true;
        }
        return isExit;
    }

    /**
     * 根据shopId 查询 relationType
     */
    public int getRelationTypeByShopId(String shopId) {
        // -2 is returned when either id is empty, when no row matches (results.get(0) throws and
        // the exception is swallowed), or when the stored value is not an integer. Otherwise a
        // stored '-1', for example, parses to -1. This query runs through daoInt rather than dao.
        int relationType = -2;
        String myShopId = GlobalHolder.getHolder().getUser().shop_id;
        if(Util.isEmpty(shopId) || Util.isEmpty(myShopId)){
            return relationType;
        }
        String sql = "select relationType from "+tableName+" where flag = '0' and relegationShopId = ? and shopId = ?";
        try {
            List<String[]> results = daoInt.queryRaw(sql, GlobalHolder.getHolder().getUser().shop_id, shopId).getResults();
            String result[] = results.get(0);

            relationType = Integer.parseInt(result[0]);
        } catch (Exception e) {
        }
        return relationType;
    }


    /**
     * 根据 ImucId 查询 对应用户 beenBlack,beenDelete
     * */
    public ContactsObjectV3 queryBeenByImucId(String imucId){
        // Selects only beenBlack, beenDelete and remarkName for the imucUid in this shop, with no
        // flag filter. queryObjArguments returns the match as a ContactsObjectV3.
        StringBuilder sql = new StringBuilder();
        sql.append("select beenBlack,beenDelete,remarkName from ").append(tableName);
        sql.append(" where imucUid = '"+ imucId +"'");
        sql.append(" and relegationShopId = '" + GlobalHolder.getHolder().getUser().shop_id + "' ");
        return queryObjArguments(sql.toString());
    }


    /**
     * 根据 ImucId 查询 对应用户 全部信息
     * */
    public ContactsObjectV3 queryByImucId(String imucId){
        // Returns the full row for the imucUid in this shop, again without the flag filter.
        StringBuilder sql = new StringBuilder();
        sql.append("select * from ").append(tableName);
        sql.append(" where imucUid = '" + imucId + "'");
        sql.append(" and relegationShopId = '" + GlobalHolder.getHolder().getUser().shop_id + "' ");
        return queryObjArguments(sql.toString());
    }
    /**
     * 根据shopId 删除
     */
    public boolean delByShopId(String shopId) {
        // Empty ids return false before the lock is taken. Only flag '0' rows are deleted, and the
        // result is whatever the base executeRaw reports.
        String myShopId = GlobalHolder.getHolder().getUser().shop_id;
        boolean isSuccess = false;
        if(Util.isEmpty(shopId) || Util.isEmpty(myShopId)) return isSuccess;
        synchronized (_writeLock) {
            String sql = " delete from " + tableName + " where flag = '0' and relegationShopId = ? and shopId = ?";
            isSuccess = executeRaw(sql, GlobalHolder.getHolder().getUser().shop_id, shopId);
            return isSuccess;
        }
    }

    /**
     * 根据shopId 查询 get contacts对象
     */
    public ContactsObjectV3 getContactObjectByShopId(String shopId) {
        // Returns the first flag '0' row for the shopId in this shop. Null is returned for empty
        // ids or when nothing matches.
        ContactsObjectV3 contact = null;
        String myShopId = GlobalHolder.getHolder().getUser().shop_id;
        if(Util.isEmpty(shopId) || Util.isEmpty(myShopId)){
            return contact;
        }
        String sql = "select * from "+tableName+" where flag = '0' and relegationShopId = '" + GlobalHolder.getHolder().getUser().shop_id + "' and shopId = '"+shopId+"'";
        List<ContactsObjectV3> contactsObjectV2s = queryRaw(sql);
        if(contactsObjectV2s != null && contactsObjectV2s.size() != 0){
            contact = contactsObjectV2s.get(0);
        }
        return contact;
    }

    /**
     * 查询 当前用户 通讯录 人员 shopIds
     */
    public List<String> getContactsShopIds() {
        // Returns null, not an empty list, when the current shop id is empty. Otherwise it
        // collects the shopIds of all flag '0' rows through queryRawArgumentsOneField.
        List<String> shopIds = null;
        String myShopId = GlobalHolder.getHolder().getUser().shop_id;
        if(Util.isEmpty(myShopId)){
            return shopIds;
        }
        String sql = "select shopId from "+tableName+" where flag = '0' and relegationShopId = '" + GlobalHolder.getHolder().getUser().shop_id + "' ";
        shopIds = queryRawArgumentsOneField(sql);
        return shopIds;
    }

    /**
     * Used only by updateRemarkName. An empty remark name maps to "[", and anything else to its
     * lowercased pinyin from characterParser.
     */
    private String getSellingLowerCase(String remarkName) {
        String remarkNamePinyin = null;
        if(Util.isEmpty(remarkName)){
            remarkNamePinyin = "[";
        }else{
            remarkNamePinyin = characterParser.getSelling(remarkName);//汉字名称--汉字拼音
        }
        return remarkNamePinyin.toLowerCase();
    }
    /**
     * 获取 pinyin 首字母 信息
     * */
    private String getPinyinGroup(String name) {
        // Reduces text to one upper-case group letter. "zhang" gives "Z". Empty text, or a first
        // character outside A–Z after upper-casing such as in "1abc", gives "[".
        String pinyin = null;
        if(Util.isEmpty(name) || name.length() == 0){
            pinyin = "[".toUpperCase();
        }else{
            pinyin = name.substring(0,1).toUpperCase();
            if(!pinyin.matches("[A-Z]")){
                pinyin = "[".toUpperCase();
            }
        }
        return pinyin;
    }

    /**
     * 未格式化数据  处理pinyin
     * */
    private String getPinyinFromName(String pinyinSelling, String name) {
        // A supplied pinyin is returned unchanged, without lowercasing. Only when it is empty is
        // it built from the name and lowercased, or set to "[" when the name is empty too.
        if(Util.isEmpty(pinyinSelling)){
            if(Util.isEmpty(name)){
                pinyinSelling = "[";
            }else{
                pinyinSelling = characterParser.getSelling(name).toLowerCase();//汉字名称--汉字拼音
            }
        }
        return pinyinSelling;
    }
    /**
     * 未格式化数据  pinyin group
     * */
    private String getPinyinGroupFromPinyin(String pinyinGroupSelling, String pinyin) {
        // A supplied group is still passed through getPinyinGroup, so a stored "abc" becomes "A"
        // and "#" becomes "[". Without a supplied group, the letter is taken from the pinyin.
        String pinyinGroup = null;
        if(Util.isEmpty(pinyinGroupSelling)){
            pinyinGroup = getPinyinGroup(pinyin);
        }else{
            pinyinGroup = getPinyinGroup(pinyinGroupSelling);//pinyin首字母
        }
        return pinyinGroup;
    }
    /**
     * 未格式化数据  处理remarkNamePinyin
     * */
    private String getRemarkPinyinFromName(String remarkNamePinyin, String remarkName) {
        // Works like getPinyinFromName, but an empty remark name gives null instead of "[".
        // Contacts without a remark therefore keep null remark fields, and COALESCE falls back to
        // their name group.
        if(Util.isEmpty(remarkNamePinyin)){
            if(Util.isEmpty(remarkName)){
                remarkNamePinyin = null;
            }else{
                remarkNamePinyin = characterParser.getSelling(remarkName).toLowerCase();//汉字名称--汉字拼音
            }
        }
        return remarkNamePinyin;
    }
    /**
     * 未格式化数据  remarkName group
     * */
    private String getRemarkPinyinGroupFromPinyin(String remarkGroup, String remarkPinyin) {
        // Null only when both the group and the pinyin are empty. Otherwise the value is reduced
        // to one letter, as in getPinyinGroupFromPinyin.
        String remarkNamePinyinGroup = null;
        if(Util.isEmpty(remarkGroup)){
            remarkNamePinyinGroup = Util.isEmpty(remarkPinyin)?null:getPinyinGroup(remarkPinyin);
        }else{
            remarkNamePinyinGroup = getPinyinGroup(remarkGroup);//pinyin首字母
        }
        return remarkNamePinyinGroup;
    }

    /**
     * 根据 ImucId 更新 beenBlack 字段
     * */
    public boolean updateBeenBlackByImucId(String imucId, int beenBlack) {
        // beenBlack is an int appended into the SQL text, while imucUid and the shop id are bound.
        // Every row with that imucUid in this shop is updated, whatever its flag. True means only
        // that no exception was thrown.
        boolean isSuccess = false;
        synchronized (_writeLock) {
            try {
                StringBuilder sql = new StringBuilder();
                sql.append("update ").append(tableName);
                sql.append(" set beenBlack = ").append(beenBlack);
                sql.append(" where imucUid = ?");
                sql.append(" and relegationShopId = ? ");
                getDao().executeRaw(sql.toString(), imucId, GlobalHolder.getHolder().getUser().shop_id);
                isSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isSuccess;
    }

    /**
     * 根据 ImucId 更新 beenDelete 字段
     * */
    public boolean updateBeenDeleteByImucId(String imucId, int beenDelete) {
        // Follows the same steps as updateBeenBlackByImucId, but writes beenDelete and likewise
        // matches every row with that imucUid in this shop.
        boolean isSuccess = false;
        synchronized (_writeLock) {
            try {
                StringBuilder sql = new StringBuilder();
                sql.append("update ").append(tableName);
                sql.append(" set beenDelete = ").append(beenDelete);
                sql.append(" where imucUid = ?");
                sql.append(" and relegationShopId = ? ");
                getDao().executeRaw(sql.toString(), imucId, GlobalHolder.getHolder().getUser().shop_id);
                isSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isSuccess;
    }

}
