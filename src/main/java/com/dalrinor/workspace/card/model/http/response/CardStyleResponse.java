/*
 * Describes a two-level style tree: a top node with id, title, class name, parent id and cover
 * image, and its direct children as ChildrenBean items. Children carry the same fields minus a
 * children list of their own, so nothing deeper than one level can be held. In the sample each
 * child's parent_id equals the parent's id, which is how a node and its children line up.
 */
package com.dalrinor.workspace.card.model.http.response;

import java.util.List;

public class CardStyleResponse {

    /**
     * id : 22
     * title :
     * class_name : folder
     * parent_id : 17
     * img :   模板的封面icon样式直接用png
     * children : [{}]
     */

    private int id;
    private String title;
    private String class_name;
    private int parent_id;
    private String img;
    /**
     * Null until setChildren is called; an empty list and a missing one are different states to
     * callers.
     */
    private List<ChildrenBean> children;

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public String getClass_name() {
        return class_name;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getParent_id() {
        return parent_id;
    }

    public String getTitle() {
        return title;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * One child node; its parent_id matches the enclosing node's id in the sample (22), and
     * nothing here enforces that link.
     */
    public static class ChildrenBean {
        /**
         * title :
         * id : 25
         * class_name : shop
         * parent_id : 22
         * img : http://www.baidu.com/1.png
         */

        private String title;
        private int id;
        private String class_name;
        private int parent_id;
        /**
         * Holds the icon URL as a raw String; nothing validates it.
         */
        private String img;//iconUrl

        public String getClass_name() {
            return class_name;
        }

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public int getParent_id() {
            return parent_id;
        }

        public String getTitle() {
            return title;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setParent_id(int parent_id) {
            this.parent_id = parent_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
