/*
 * Empty subclass that gives the alliance base screen a controller type in this package.
 */
package app.alliance.base;

import l.a.a.a.r.a.k.allianceMembers.AllianceBase;

public class AllianceBaseController extends AllianceBase {
}
