package com.renrato.superpei.event;

/**
 * 非会员查看公司
 */

public class CompanyVipEvent {
}
