/*
 * Parses the tab2data.json asset with Gson into a list held in the companion object and reports
 * the outcome through mListDataResult. initData decides what happens. An empty list starts the
 * background parse, while a filled one just posts true. Either way, every screen observing the
 * result ends up copying the same shared list.
 */
package com.branevan.xygz_page2_tab2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException
import java.io.InputStreamReader

class DataParseModel : ViewModel() {

    companion object{
        /**
         * The list lives in the companion object, so every DataParseModel instance, in any
         * activity, reads and fills this one list.
         */
        private var mListData = mutableListOf<InfoData>()
    }

    private val gson = Gson()
    fun getListData() = mListData
    val mListDataResult by lazy { MutableLiveData<Boolean>() }


    /**
     * This runs on Dispatchers.Default, which is why results go out with postValue rather than
     * setValue.
     */
    private fun initJsonData(context: Context) = viewModelScope.launch(Dispatchers.Default) {
        val list = readJsonFile(context, "tab2data.json").use {
            gson.fromJson<MutableList<InfoData>>(
                it,
                object : TypeToken<List<InfoData>>() {}.type
            )
        }
        if (list.isEmpty()) mListDataResult.postValue(false)
        else {
            mListData.addAll(list)
            mListDataResult.postValue(true)
        }

    }

    private fun readJsonFile(context: Context,jsonName: String): InputStreamReader? {
        var inputReader: InputStreamReader? = null
        try {
            val inputStream = context.resources.assets.open(jsonName)
            inputReader = InputStreamReader(inputStream)
        } catch (e: IOException) {
            // unreadable asset: return null
        }
        return inputReader
    }


    fun initData(context: Context){
        if (mListData.isEmpty()) initJsonData(context)
        else  mListDataResult.postValue(true)
    }

}
