/*
 * Builds query parameters for a customer list from a pipeline id, range, user list, filter
 * conditions, page info and sort order. getParams returns a map whose list and object values are
 * their toString text. urlGetParams builds a GET query string instead: modelToParams,
 * listGETParams and getString read the fields of page_info and of each sort and condition item
 * through reflection. Each field read this way becomes a bracketed key such as sort[0][direction].
 */
package com.dalrinor.crm.bean;

import com.telnozo.utils.log;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

public class PubCMQuery {

    private List<PubCMUser> user;
    private long pipeline_id;
    private int range;

    public List<PubCMUser> getUserList() {
        return user;
    }

    public void setUserList(List<PubCMUser> userList) {
        this.user = userList;
    }

    private List<PubCMCondition> condition;
    private PubCMPageInfo page_info;
    private List<PubCMSort> sort;

    public long getPipeline_id() {
        return pipeline_id;
    }

    public void setPipeline_id(long pipeline_id) {
        this.pipeline_id = pipeline_id;
    }

    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public List<PubCMCondition> getCondition() {
        return condition;
    }

    public void setCondition(List<PubCMCondition> condition) {
        this.condition = condition;
    }

    public PubCMPageInfo getPage_info() {
        return page_info;
    }

    public void setPage_info(PubCMPageInfo page_info) {
        this.page_info = page_info;
    }

    public List<PubCMSort> getSort() {
        return sort;
    }

    public void setSort(List<PubCMSort> sort) {
        this.sort = sort;
    }

    /**
     * Values come from String.valueOf, so a null list becomes the text "null" and any other list
     * becomes its toString output. The user list is sent under the key user_id_list.
     */
    public HashMap<String,String> getParams(){
        HashMap<String, String> params = new HashMap<>();
        params.put("pipeline_id",String.valueOf(pipeline_id));
        params.put("range",String.valueOf(range));
        params.put("user_id_list",String.valueOf(user));
        params.put("page_info", String.valueOf(page_info));
        params.put("condition", String.valueOf(condition));
        params.put("sort", String.valueOf(sort));
        return params;
    }
    /**
     * Example: with range 2, isPub false, sort holding one PubCMSort("updatetime"), and no
     * page_info or condition, the result is
     * "?range=2&sort[0][field_name]=updatetime&sort[0][direction]=desc". With isPub true,
     * pipeline_id and an "&" come before range. Null parts are skipped.
     */
    public String urlGetParams(boolean isPub){
        StringBuilder builder = new StringBuilder();
        builder.append("?");
        if (isPub)
            builder.append("pipeline_id=").append(pipeline_id).append("&");
        builder.append("range=").append(range);
        if (page_info != null)
            builder.append(modelToParams(page_info));
        if (sort != null)
            builder.append(modelToParams(sort));
        if (condition != null)
            builder.append(modelToParams(condition));
        return builder.toString();

    }

    /**
     * Only a PubCMPageInfo or a List produces output; any other object gives an empty string.
     * page_info values are appended as they are; sort and condition values are URL-encoded.
     */
    public String modelToParams(Object object){
        StringBuilder builder = new StringBuilder();
        if ((object instanceof PubCMPageInfo)){
            // getDeclaredFields returns fields in no guaranteed order, so the key order in the
            // query string can vary. setAccessible lets private fields be read.
            Field[] fields = object.getClass().getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                log.w(" field ==> " + field);
                try {
                    // If reading a field fails, the error is printed, that key is left out, and
                    // the other fields carry on.
                    builder.append("&").append("page_info").append("[").append(field.getName()).append("]").append("=").append(field.get(object));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        if (object instanceof List){
            builder.append(listGETParams(object));
        }
        return builder.toString();
    }

    /**
     * 拼接 sort 与 condition
     */
    private String listGETParams(Object object) {
        StringBuilder stringBuilder  = new StringBuilder();
        List objectList = (List) object;
        // i is the item's position in the whole list. An item that is neither PubCMSort nor
        // PubCMCondition is skipped but still uses up its index, which leaves a gap in the
        // numbering.
        for (int i = 0; i < objectList.size(); i++) {
            if (objectList.get(i) instanceof PubCMSort)
                stringBuilder.append(getString(objectList, i, "sort"));
            if (objectList.get(i) instanceof PubCMCondition)
                stringBuilder.append(getString(objectList, i, "condition"));
        }
        return stringBuilder.toString();
    }


    private String getString(List list, int i, String key) {
        StringBuilder stringBuilder = new StringBuilder();
        Object item = list.get(i);
        Field[] fields = item.getClass().getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            log.w(" field ==> " + field);
            try {
                // Each value is URL-encoded as UTF-8. A null field is first turned into the text
                // "null", so it is sent as that word rather than left out.
                stringBuilder.append("&").append(key).append("[").append(i).append("]").append("[").append(field.getName()).append("]").append("=").append(URLEncoder.encode(String.valueOf(field.get(item)), "UTF-8"));
            } catch (IllegalAccessException | UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return stringBuilder.toString();
    }


    @Override
    public String toString() {
        return "PubCMQuery{" +
                "pipeline_id=" + pipeline_id +
                ", range=" + range +
                ", condition=" + condition +
                ", page_info=" + page_info +
                ", sort=" + sort +
                '}';
    }
}
