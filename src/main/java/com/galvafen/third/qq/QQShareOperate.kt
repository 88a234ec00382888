/*
 * QQ share operation class that implements IQQOperate but declares no members.
 */
package com.galvafen.third.qq

class QQShareOperate: IQQOperate{


}
