package org.pelrirel.android.v6.mvc.entity.huawei;

import java.io.Serializable;

/**
 * The Huawei account data that huaweiSignIn sends as "userData". No caller builds one yet, so it
 * carries no fields.
 */
public class HuaweiUserData implements Serializable {
}
