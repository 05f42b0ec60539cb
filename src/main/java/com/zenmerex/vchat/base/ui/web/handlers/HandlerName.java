/*
 * Defines ten fixed string names as public static final constants, one per action such as verify,
 * copy, request, upload, toast and goto, so code can compare names against shared constants.
 */
package com.zenmerex.vchat.base.ui.web.handlers;

/**
 * All ten values are distinct, so comparing a name against these constants matches at most one of
 * them.
 */
public class HandlerName {
    // 验证
    public static final String HANDLER_NAME_VERIFY = "verify";
    // 复制
    public static final String HANDLER_NAME_COPY = "copy";
    // 设置菜单
    public static final String HANDLER_NAME_SET_MENU = "setMenu";
    // 请求
    public static final String HANDLER_NAME_REQUEST = "request";
    // 照片
    public static final String HANDLER_NAME_PHOTO = "photo";
    // 上传文件
    public static final String HANDLER_NAME_UPLOAD = "uploadFile";
    // toast提示
    public static final String HANDLER_NAME_TOAST = "toast";
    // 保存邀请
    public static final String HANDLER_NAME_SAVE_INVITE = "saveInvite";
    // 选择文件
    public static final String HANDLER_NAME_PICK_FILE = "pickFile";
    // 跳转
    public static final String HANDLER_NAME_GOTO = "goto";
}
