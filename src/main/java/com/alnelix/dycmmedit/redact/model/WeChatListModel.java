/*
 * Exposes manuscript operations (save, load, create, delete, reorder, submit, audit) as RxJava
 * Observables, each built on the RetrofitHelper instance obtained from the stored Context. Most
 * methods hand their maps straight through. auditManuscript chains two requests with flatMap.
 * getSubmitMessage and getAuditMessage zip the auditor list, the censor strategy check and the
 * per-type target systems into one UserListAndTargetSystem. Session values (user code, user name,
 * token, password) are read from the PublicResource singleton when each request map is built. Any
 * failing source, or an exception thrown inside a combiner, ends the combined stream through
 * onError with a message.
 */
package com.alnelix.dycmmedit.redact.model;

import android.content.Context;

import com.alnelix.dycmmedit.http.RetrofitHelper;
import com.alnelix.dycmmedit.info.ManuscriptListInfo;
import com.alnelix.dycmmedit.info.RequestAuditManuscript;
import com.alnelix.dycmmedit.info.ResultCensorStrategyExist;
import com.alnelix.dycmmedit.info.ResultCommonInfo;
import com.alnelix.dycmmedit.info.ResultGetCreUserList;
import com.alnelix.dycmmedit.info.ResultGetTVTargetSystem;
import com.alnelix.dycmmedit.info.ResultGetTargetweiboSystem;
import com.alnelix.dycmmedit.info.ResultGetTargetweixinSystem;
import com.alnelix.dycmmedit.info.ResultGetWebTargetSystem;
import com.alnelix.dycmmedit.info.ResultLoadManuscriptInfo;
import com.alnelix.dycmmedit.info.ResultSaveManuscriptInfo;
import com.alnelix.dycmmedit.info.UserListAndTargetSystem;
import com.alnelix.dycmmedit.utils.PublicResource;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WeChatListModel {
    /**
     * Only used to look up the RetrofitHelper instance on each call; it is not otherwise touched
     * here.
     */
    private Context context;
    /**
     * Written only by getAuditMessage, for a type 4 manuscript, just before that stream errors
     * out, so a caller can read the user list and the empty target lists from here instead of from
     * onNext.
     */
    public UserListAndTargetSystem system;

    public WeChatListModel(Context context) {
        this.context = context;
    }

    /**
     * Sends params and the integer censorstatus map as two separate arguments; RetrofitHelper
     * decides how they go on the wire.
     */
    public Observable<ResultSaveManuscriptInfo> saveManuscript(Map<String, String> params, Map<String, Integer> censorstatus) {
        return RetrofitHelper.getInstance(context).saveManuscript(params, censorstatus);
    }

    public Observable<ResultLoadManuscriptInfo> loadManuscript(Map<String, String> params) {
        return RetrofitHelper.getInstance(context).loadManuscript(params);
    }

    /**
     * Runs two requests in a fixed order: first an optional save of the next-level auditor, then
     * the audit itself, and the audit only runs if the first step reports success.
     */
    public Observable<ResultCommonInfo> auditManuscript(final RequestAuditManuscript auditManuscript) {
        return Observable.just(auditManuscript)
                .flatMap(new Function<RequestAuditManuscript, Observable<ResultCommonInfo>>() {
                    @Override
                    public Observable<ResultCommonInfo> apply(@NonNull RequestAuditManuscript requestAuditManuscript) throws Exception {
                        // A locally built success result lets the chain continue without a network
                        // call when no auditor was chosen.
                        ResultCommonInfo info=new ResultCommonInfo();
                        info.setStatus(true);
                        // An empty auditorName means no auditor was picked, so the auditor-saving
                        // request is skipped and the synthetic success flows on to the audit step.
                        if(requestAuditManuscript.auditorName.equals("")){
                            return Observable.just(info);
                        }else{
                            // This request keys the ids as "manuscriptId", while the audit step
                            // below uses "manuscriptids"; each map must keep the key its own
                            // endpoint expects.
                            Map<String,String> map=new HashMap<>();
                            map.put("manuscriptId",requestAuditManuscript.manuscriptIds);
                            map.put("censorAuditorId",requestAuditManuscript.auditorId);
                            map.put("censorAuditor",requestAuditManuscript.auditorName);
                            return RetrofitHelper.getInstance(context).auditAddCensorAuditor(map);
                        }
                    }
                }).flatMap(new Function<ResultCommonInfo, Observable<ResultCommonInfo>>() {
                    @Override
                    public Observable<ResultCommonInfo> apply(@NonNull ResultCommonInfo info) throws Exception {
                        // A false status, whether from the server or never set, aborts here by
                        // throwing, which flatMap turns into onError, so the audit request is
                        // never sent.
                        if(!info.isStatus()){
                            throw  new Exception("保存下级审核员失败");
                        }else{
                            // Reads from the captured auditManuscript rather than the step's
                            // argument, which is the previous step's ResultCommonInfo.
                            Map<String,String> param=new HashMap<>();
                            param.put("manuscriptids",auditManuscript.manuscriptIds);
                            param.put("censorOpinion",auditManuscript.censorOpinion);
                            param.put("userCode", PublicResource.getInstance().getUserCode());
                            param.put("userName",PublicResource.getInstance().getUserName());
                            param.put("tokenId",PublicResource.getInstance().getToken());
                            // censorResultType is an int, so it travels in a separate Integer map
                            // instead of with the string params.
                            Map<String,Integer> censor=new HashMap<>();
                            censor.put("censorResultType",auditManuscript.censorResultType);
                            return RetrofitHelper.getInstance(context).auditManuscript(param,censor);
                        }
                    }
                });
    }

    /**
     * manuscriptType is passed through unchanged to the WeChat create call.
     */
    public Observable<ResultSaveManuscriptInfo> createManuscript(Map<String, String> params, int manuscriptType) {
        return RetrofitHelper.getInstance(context).createWechatManuscript(params, manuscriptType);
    }

    public Observable<ResultCommonInfo> delManuscript(Map<String, String> params) {
        return RetrofitHelper.getInstance(context).delManuscript(params);
    }

    /**
     * Forwards type, manuscriptId and uptime to RetrofitHelper.upPosition in that order; how they
     * reorder items is decided there.
     */
    public Observable<ResultCommonInfo> exchange(String type, String manuscriptId, int uptime) {
        return RetrofitHelper.getInstance(context).upPosition(type, manuscriptId, uptime);
    }

    /**
     * Only the manuscript id is sent; the result is used by both message builders below to decide
     * whether a censor strategy exists.
     */
    public Observable<ResultCensorStrategyExist> censorStrategyExist(ManuscriptListInfo info){
        Map<String,String> params=new HashMap<>();
        params.put("manuscriptId",info.manuscriptid);
        return  RetrofitHelper.getInstance(context).censorStrategyExist(params);
    }

    /**
     * Chooses the endpoint by manuscripttype: 0 web, 1 WeChat, 2 Weibo, 3 TV. Any other type (通稿)
     * has no target systems and gets an empty answer. The manuscriptid parameter is always sent as an empty
     * string.
     */
    public Observable<JsonObject> getTargetSystem(ManuscriptListInfo info){
        Map<String,String> params=new HashMap<>();
        params.put("manuscriptid","");
        switch (info.manuscripttype){
            case 0:
                return  RetrofitHelper.getInstance(context).getWebTargetSystem(params);
            case 1:
                return  RetrofitHelper.getInstance(context).getTargetweixinSystem(params);
            case 2:
                return  RetrofitHelper.getInstance(context).getTargetweiboSystem(params);
            case 3:
                return  RetrofitHelper.getInstance(context).getTVTargetSystem(params);

        }
        // Reached for any manuscripttype outside 0 to 3; an empty JsonObject still emits once, so
        // a zip with this stream can still complete.
        return Observable.just(new JsonObject());
    }

    /**
     * Builds what the submit dialog needs: the auditor list, whether an auditor must be chosen,
     * and the names and ids of the target systems for the manuscript type.
     */
    public Observable<UserListAndTargetSystem> getSubmitMessage(final ManuscriptListInfo manuscriptListInfo){
        Map<String,String> params=new HashMap<>();
        params.put("userId",manuscriptListInfo.usercode);
        params.put("userName",PublicResource.getInstance().getUserName());
        params.put("tokenId",PublicResource.getInstance().getToken());
        params.put("columnId",manuscriptListInfo.columnid);
        // A fixed privilege id, so the user list is filtered to users holding the audit privilege
        // for this column.
        params.put("privilegeIds","PID_CMEDIT_AUDITSCRIPTS");
        params.put("password",PublicResource.getInstance().getPassword());
        // zipWith pairs the first emission of each source; the strategy check is checked first, so
        // a missing strategy errors even if the user list succeeded.
        return RetrofitHelper.getInstance(context).getCreUserList(params).zipWith(censorStrategyExist(manuscriptListInfo),
                new BiFunction<ResultGetCreUserList,ResultCensorStrategyExist,UserListAndTargetSystem>(){

                    @Override
                    public UserListAndTargetSystem apply(@NonNull ResultGetCreUserList resultGetCreUserList, @NonNull ResultCensorStrategyExist resultCensorStrategyExist) throws Exception {
                        if(!resultCensorStrategyExist.isStatus()){
                            throw new Exception("审核策略不存在！");
                        }else{
                            UserListAndTargetSystem system=new UserListAndTargetSystem();
                            //censormode 与 designatedauditor 均为 1 时显示选择审核人
                            ResultCensorStrategyExist.DataEntity.CensorsTrategyTempEntity entity=resultCensorStrategyExist.getData().getCensorsTrategyTemp();
                            // Example: censormode 1 and designatedauditor 0 gives false; only both
                            // equal to 1 gives true.
                            if(entity.getCensormode()==1&&entity.getDesignatedauditor() == 1){
                                system.showChooseAuditor = true;
                            }else{
                                system.showChooseAuditor = false;
                            }
                            // The auditor flag is already set at this point, but throwing discards
                            // the whole object, so the caller sees only the error.
                            if(!resultGetCreUserList.isStatus()){
                                throw new Exception("获取审核人信息失败");
                            }else{
                                // The auditors; the next zip fills the target systems.
                                system.setUserList(resultGetCreUserList.getData());
                            }
                            return system;
                        }
                    }
                }).zipWith(getTargetSystem(manuscriptListInfo), new BiFunction<UserListAndTargetSystem,JsonObject,UserListAndTargetSystem>() {
            // Parses the raw JsonObject with the result class matching manuscripttype, because
            // each endpoint names its id and name fields differently. For a type outside 0 to 3 no
            // case matches and both lists stay empty.
            @Override
            public UserListAndTargetSystem apply(@NonNull UserListAndTargetSystem userListAndTargetSystem, @NonNull JsonObject jsonObject) throws Exception {
                Gson gson=new Gson();
                String data=jsonObject.toString();
                // Names and ids are filled together inside each loop, so position i in one list
                // always matches position i in the other.
                ArrayList<String> stytem=new ArrayList<>();
                ArrayList<String> sysId=new ArrayList<>();
                switch (manuscriptListInfo.manuscripttype){
                    case 0:
                        ResultGetWebTargetSystem webSystem=gson.fromJson(data,ResultGetWebTargetSystem.class);
                        for (ResultGetWebTargetSystem.DataEntity entity:webSystem.getData()){
                            String id=entity.getTargetsystemid();
                            stytem.add(entity.getTargetsystemname());
                            sysId.add(id);
                        }
                        break;
                    case 1:
                        ResultGetTargetweixinSystem weixinSystem=gson.fromJson(data,ResultGetTargetweixinSystem.class);
                        for (ResultGetTargetweixinSystem.DataEntity entity:weixinSystem.getData()){
                            String id=entity.getTargetweixinid();
                            stytem.add(entity.getTargetweixinname());
                            sysId.add(id);
                        }
                        break;
                    case 2:
                        ResultGetTargetweiboSystem weiboSystem=gson.fromJson(data,ResultGetTargetweiboSystem.class);
                        for (ResultGetTargetweiboSystem.DataEntity entity:weiboSystem.getData()){
                            String id=entity.getTargetweiboid();
                            stytem.add(entity.getTargetweiboname());
                            sysId.add(id);
                        }
                        break;
                    case 3:
                        ResultGetTVTargetSystem tvSystem=gson.fromJson(data,ResultGetTVTargetSystem.class);
                        for (ResultGetTVTargetSystem.DataEntity entity:tvSystem.getData()){
                            String id=entity.getTargetsystemid();
                            stytem.add(entity.getTargetsystemname());
                            sysId.add(id);
                        }
                        break;

                }
                // Replaces any lists already on the object, so the target systems always come from
                // this zip, never from the first combiner.
                userListAndTargetSystem.targetSystemNames = stytem;
                userListAndTargetSystem.targetSystemIds = sysId;
                return userListAndTargetSystem;
            }
        });
    }

    /**
     * Params go straight to the submit endpoint; callers build the map, usually after
     * getSubmitMessage has supplied auditor and target system choices.
     */
    public Observable<ResultCommonInfo> submitManuscript(Map<String,String> params){
        return  RetrofitHelper.getInstance(context).submitManuscript(params);
    }

    /**
     * Same pipeline as getSubmitMessage, with one extra step: a type 4 manuscript stops after the
     * auditor list is known.
     */
    public Observable<UserListAndTargetSystem> getAuditMessage(final ManuscriptListInfo manuscriptListInfo){
        Map<String,String> params=new HashMap<>();
        params.put("userId",manuscriptListInfo.usercode);
        params.put("userName",PublicResource.getInstance().getUserName());
        params.put("tokenId",PublicResource.getInstance().getToken());
        params.put("columnId",manuscriptListInfo.columnid);
        params.put("privilegeIds","PID_CMEDIT_AUDITSCRIPTS");
        params.put("password",PublicResource.getInstance().getPassword());
        // The strategy check runs before the user list status check, so a missing strategy is
        // reported even when the user list also failed.
        return RetrofitHelper.getInstance(context).getCreUserList(params).zipWith(censorStrategyExist(manuscriptListInfo),
                new BiFunction<ResultGetCreUserList,ResultCensorStrategyExist,UserListAndTargetSystem>(){

                    @Override
                    public UserListAndTargetSystem apply(@NonNull ResultGetCreUserList resultGetCreUserList, @NonNull ResultCensorStrategyExist resultCensorStrategyExist) throws Exception {
                        if(!resultCensorStrategyExist.isStatus()){
                            throw new Exception("审核策略不存在！");
                        }else{
                            UserListAndTargetSystem system=new UserListAndTargetSystem();
                            //censormode 与 designatedauditor 均为 1 时显示选择审核人
                            ResultCensorStrategyExist.DataEntity.CensorsTrategyTempEntity entity=resultCensorStrategyExist.getData().getCensorsTrategyTemp();
                            if(entity.getCensormode()==1&&entity.getDesignatedauditor() == 1){
                                system.showChooseAuditor = true;
                            }else{
                                system.showChooseAuditor = false;
                            }
                            if(!resultGetCreUserList.isStatus()){
                                throw new Exception("获取审核人信息失败");
                            }else{
                                system.setUserList(resultGetCreUserList.getData());
                            }

                            // Type 4 has no target systems, so empty lists are set here and the
                            // target system zip is never applied to this result.
                            if(manuscriptListInfo.manuscripttype==4){
                                ArrayList<String> systems=new ArrayList<>();
                                ArrayList<String> ids=new ArrayList<>();
                                system.targetSystemIds = ids;
                                system.targetSystemNames = systems;
                                // The result is saved in the shared field before the throw,
                                // because the exception drops it from the stream; a subscriber can
                                // tell this case from the message and read system instead.
                                WeChatListModel.this.system=system;
                                throw new Exception("通稿稿件");
                            }
                            return system;
                        }
                    }
                }).zipWith(getTargetSystem(manuscriptListInfo), new BiFunction<UserListAndTargetSystem,JsonObject,UserListAndTargetSystem>() {
            // Same parsing as in getSubmitMessage; types 0 to 3 fill both lists in step, other
            // types leave them empty.
            @Override
            public UserListAndTargetSystem apply(@NonNull UserListAndTargetSystem userListAndTargetSystem, @NonNull JsonObject jsonObject) throws Exception {
                Gson gson=new Gson();
                String data=jsonObject.toString();
                ArrayList<String> stytem=new ArrayList<>();
                ArrayList<String> sysId=new ArrayList<>();
                switch (manuscriptListInfo.manuscripttype){
                    case 0:
                        ResultGetWebTargetSystem webSystem=gson.fromJson(data,ResultGetWebTargetSystem.class);
                        for (ResultGetWebTargetSystem.DataEntity entity:webSystem.getData()){
                            String id=entity.getTargetsystemid();
                            stytem.add(entity.getTargetsystemname());
                            sysId.add(id);
                        }
                        break;
                    case 1:
                        ResultGetTargetweixinSystem weixinSystem=gson.fromJson(data,ResultGetTargetweixinSystem.class);
                        for (ResultGetTargetweixinSystem.DataEntity entity:weixinSystem.getData()){
                            String id=entity.getTargetweixinid();
                            stytem.add(entity.getTargetweixinname());
                            sysId.add(id);
                        }
                        break;
                    case 2:
                        ResultGetTargetweiboSystem weiboSystem=gson.fromJson(data,ResultGetTargetweiboSystem.class);
                        for (ResultGetTargetweiboSystem.DataEntity entity:weiboSystem.getData()){
                            String id=entity.getTargetweiboid();
                            stytem.add(entity.getTargetweiboname());
                            sysId.add(id);
                        }
                        break;
                    case 3:
                        ResultGetTVTargetSystem tvSystem=gson.fromJson(data,ResultGetTVTargetSystem.class);
                        for (ResultGetTVTargetSystem.DataEntity entity:tvSystem.getData()){
                            String id=entity.getTargetsystemid();
                            stytem.add(entity.getTargetsystemname());
                            sysId.add(id);
                        }
                        break;

                }
                // Overwrites the lists with the freshly parsed ones, keeping names and ids in
                // matching order.
                userListAndTargetSystem.targetSystemNames = stytem;
                userListAndTargetSystem.targetSystemIds = sysId;
                return userListAndTargetSystem;
            }
        });
    }
}
