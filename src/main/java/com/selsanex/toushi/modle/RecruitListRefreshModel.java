package com.selsanex.toushi.modle;

import java.io.Serializable;

/**
 * 在第一次进来的时候刷新其他匹配了的界面Model
 */

public class RecruitListRefreshModel implements Serializable {
}
