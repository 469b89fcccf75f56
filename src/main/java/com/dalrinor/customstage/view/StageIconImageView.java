/*
 * An ImageView that shows the icon of a module looked up by id. XML attributes may set a module
 * id, an image style and a placeholder, and a nonzero id loads the image during inflation. Loading
 * goes from module id to a MenuManager menu, then to the IconManager icon for that menu's icon id,
 * then to one source picked by imageType. ImageUtils.display then receives that source with the
 * placeholder in both resource arguments, and any missing link yields an empty path.
 */
package com.dalrinor.customstage.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dalrinor.R;
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.customstage.manager.IconManager;
import com.dalrinor.customstage.manager.MenuManager;
import com.dalrinor.customstage.model.db.bean.DBIcon;
import com.dalrinor.customstage.model.db.bean.DBMenu;

public class StageIconImageView extends ImageView {
    /**
     * Style codes 1 to 4, matched against imageType in getSrcByType; any other value gives an
     * empty path.
     */
    public static int TYPE_TRANSPARENT = 1;//透明图标
    public static int TYPE_ROUND = 2;//圆形图标
    public static int TYPE_ROUND_CORNER = 3;//圆角矩形图标
    public static int TYPE_ORIGINAL = 4;//原图标
    /**
     * Read when each instance's imageType field is initialized.
     */
    public static int DEFAULT_TYPE = TYPE_TRANSPARENT;

    private int placeholderResId = R.mipmap.default_modular;
    private int imageType = DEFAULT_TYPE;

    public StageIconImageView(Context context) {
        // Built in code, so no attributes are read and the default style and placeholder stay
        // until changed.
        super(context);
    }

    public StageIconImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.StageIconImageView, 0, 0);
        applyAttributes(a);
        a.recycle();
    }

    public StageIconImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.StageIconImageView, defStyleAttr, 0);
        applyAttributes(a);
        a.recycle();
    }

    public StageIconImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.StageIconImageView, defStyleAttr, defStyleRes);
        applyAttributes(a);
        a.recycle();
    }

    private void applyAttributes(TypedArray a){
        // Attributes are read by index in R.styleable.StageIconImageView: 1 is the module id,
        // where 0 means none, 2 is the image type and 0 is the placeholder. Missing attributes
        // keep the current field values.
        int moduleId = a.getInteger(1,0);
        imageType = a.getInteger(2,imageType);
        placeholderResId = a.getResourceId(0,placeholderResId);
        // The image type and placeholder are read first so that this first load already uses the
        // XML style and placeholder.
        if(moduleId !=0){
            setImageModuleId(moduleId);
        }
    }

    /**
     * 设置图片模块ID
     */
    public void setImageModuleId(long moduleId){
        // An empty string comes back when no menu or icon is found, leaving the display to the
        // placeholder arguments.
        String src = getIconPath(moduleId);
        ImageUtils.display(getContext(),this,src,placeholderResId,placeholderResId);
    }

    /**
     * Only stores the type; the shown image changes on the next setImageModuleId call.
     */
    public void setImageType(int type){this.imageType = type;}

    /**
     * 通过模块ID，获取图标路径
     */
    private String getIconPath(long moduleId){
        // Example: module 7 gives a menu with icon id 3, then icon 3, and with TYPE_ROUND its
        // round source.
        DBMenu mMenuItem = MenuManager.getInstance().getMenu(moduleId);
        if(mMenuItem !=null) {
            DBIcon currentIcon = IconManager.getInstance().getIcon(mMenuItem.getIcon_id());
            if (currentIcon != null) {
                return getSrcByType(currentIcon,imageType);
            }
        }
        return "";
    }

    /**
     * 通过type来选择显示图标的类型
     */
    private String getSrcByType(DBIcon icon, int type){
        // getSrc_list() must not be null for a known type; unknown type values fall through to an
        // empty string.
        if(icon !=null){
            if(type ==TYPE_TRANSPARENT){
                return icon.getSrc_list().getTransparent();
            }else if(type ==TYPE_ORIGINAL){
                return icon.getSrc_list().getOriginal();
            }else if(type ==TYPE_ROUND){
                return icon.getSrc_list().getRound();
            }else if(type ==TYPE_ROUND_CORNER){
                return icon.getSrc_list().getRound_corner();
            }
        }
        return "";
    }
}
