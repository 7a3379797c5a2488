package org.pelrirel.android.v6.mvc.entity.map;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Response that carries nothing but what every response has: its messages and global data.
 */
public class MessageEntity extends BaseEntity {

	private static final long serialVersionUID = 1L;

}
