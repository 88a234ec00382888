/*
 * Declares an empty class with no members or base type.
 */
package com.galvafen.base

class BaseVDBLazyLoadingFragment
