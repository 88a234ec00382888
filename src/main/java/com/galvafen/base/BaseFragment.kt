package com.galvafen.base

import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment()
