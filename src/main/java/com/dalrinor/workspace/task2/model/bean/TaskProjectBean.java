/*
 * Carries one project's details: its name, description, principal, actor ids, template and form
 * ids, files and creator data. valueToMap copies a subset of these into a map keyed by the field
 * names, and toString prints most of them as one line.
 */
package com.dalrinor.workspace.task2.model.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class TaskProjectBean implements Serializable
{

    /**
     * Boxed, so it reads null until set, whereas the primitive id fields below read 0.
     */
    private Long id;
    /**
     * name : 项目名称
     */

    private String name;

    private List<Long> actor_uids;
    /**
     * 负责人id
     */

    private long principal;
    /**
     * description : 项目描述
     */

    private String description;

    private long template_id;

    private long form_id;

    /**
     * Kept as a single string; nothing here parses it.
     */
    private String files;

    private long create_uid;

    /**
     * A plain long with no unit or range check in this class.
     */
    private long create_time;

    public List<Long> getActor_uids()
    {
        return actor_uids;
    }

    public long getCreate_time()
    {
        return create_time;
    }

    public long getCreate_uid()
    {
        return create_uid;
    }

    public String getDescription()
    {
        return description;
    }

    public String getFiles()
    {
        return files;
    }

    public long getForm_id()
    {
        return form_id;
    }

    public Long getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public long getPrincipal()
    {
        return principal;
    }

    public long getTemplate_id()
    {
        return template_id;
    }

    public void setActor_uids(List<Long> actor_uids)
    {
        this.actor_uids = actor_uids;
    }

    public void setCreate_time(long create_time)
    {
        this.create_time = create_time;
    }

    public void setCreate_uid(long create_uid)
    {
        this.create_uid = create_uid;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setFiles(String files)
    {
        this.files = files;
    }

    public void setForm_id(long form_id)
    {
        this.form_id = form_id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setPrincipal(long principal)
    {
        this.principal = principal;
    }

    public void setTemplate_id(long template_id)
    {
        this.template_id = template_id;
    }

    @Override
    public String toString()
    {
        // Leaves out create_uid and create_time, which the class also holds.
        return "TaskProjectBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", actor_uids=" + actor_uids +
                ", principal=" + principal +
                ", description='" + description + '\'' +
                ", template_id=" + template_id +
                ", form_id=" + form_id +
                ", files='" + files + '\'' +
                '}';
    }

    /**
     * Builds a new map on each call holding only name, actor_uids, principal, description and
     * files; id, template_id, form_id, create_uid and create_time are left out. A null field goes
     * in as a null value, which HashMap accepts.
     */
    public HashMap<String, Object> valueToMap()
    {
        HashMap<String, Object> map = new HashMap<>();
        map.put("name",name);
        map.put("actor_uids",actor_uids);
        // The long is boxed, so a principal of 42 is stored under "principal" as the Long 42.
        map.put("principal",principal);
        map.put("description",description);
        map.put("files",files);
        return map;
    }

}
