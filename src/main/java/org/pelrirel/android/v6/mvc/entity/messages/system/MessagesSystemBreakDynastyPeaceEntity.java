package org.pelrirel.android.v6.mvc.entity.messages.system;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Reply to breaking a dynasty peace; only the common envelope.
 */
public class MessagesSystemBreakDynastyPeaceEntity extends BaseEntity {
}
