package com.wellatra.indiana.entities;


/**
 * Description : 获取新手任务
 */
public class ResponseNoviceTaskObject {
}
