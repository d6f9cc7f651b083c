/*
 * Loads the category list from a JSON asset once per process and reports through mListDataResult
 * whether data is available. initData either starts a background parse or, if the shared list
 * already has items, posts true at once. Observers should read getListData only after receiving
 * true.
 */
package com.branevan.xygz_page2_tab3

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DataParseModel : ViewModel() {

    companion object {
        // Shared by every instance so the parsed data is loaded only once
        private var mListData = mutableListOf<ListInfoData>()
    }

    private val gson = Gson()

    /**
     * Returns the shared list itself, so callers holding it see the items added later by the
     * parse.
     */
    fun getListData():MutableList<ListInfoData>{
        return mListData
    }

    /**
     * true means the shared list has data; false means the parsed file held no entries.
     */
    val mListDataResult: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Runs on the IO dispatcher, which is why the results are sent with postValue and not
     * setValue.
     */
    private fun initJsonData(context: Context) = viewModelScope.launch(Dispatchers.IO) {

        val reader = readJsonFile(context, "tab3data.json")

        // 解析JSON文件
        val dataList: MutableList<ListInfoData> =
            reader.use { gson.fromJson<MutableList<ListInfoData>>(reader, object : TypeToken<List<ListInfoData>>() {}.type) }
        // An empty parse leaves the shared list empty, so a later initData call parses the file
        // again.
        if (dataList.isEmpty()) {
            mListDataResult.postValue(false)
        } else {
            mListData.addAll(dataList)
            mListDataResult.postValue(true)
        }

    }

    /**
     * Returns null when the asset cannot be opened.
     */
    private fun readJsonFile(context: Context, fileName: String): InputStreamReader? {
        return try {
            val inputStream = context.resources.assets.open(fileName)
            InputStreamReader(inputStream)

        } catch (e: IOException) {
            null
        }
    }

    fun initData(context: Context) {
        if (mListData.isEmpty()) {
            initJsonData(context)
        } else {
            mListDataResult.postValue(true)
        }
    }

}
