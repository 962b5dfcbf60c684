/*
 * Checks a grid against clue strings. For each row and column it builds a run-length string of
 * revealed cells, such as "2-1", or "0" when none are revealed, then compares it with the expected
 * clue. check stores its arguments in fields that the helpers read, so it must run before checkRow
 * or checkColumn is called alone. Rows are checked first, and checking stops at the first
 * mismatch.
 */
package com.calmerel.game.gridpuzzle;

import com.calmerel.helpers.Helper;

import java.util.ArrayList;

public class Checker
{
	Grid grid[][];
	ArrayList<String> row;
	ArrayList<String> column;


	public Checker()
	{
	}
	
	public boolean check(Grid[][] grid, ArrayList<String> row, ArrayList<String> column)
	{
		this.grid = grid;
		this.row = row;
		this.column = column;	
		
		return checkRows() && checkColumns();
	}
	
	
	/* Check for rows */
	private String getRowString(int i)
	{
		// Example: revealed, revealed, hidden, revealed, hidden gives runs of 2 and 1, so "2-1". A
		// run that reaches the last cell is written inside the revealed branch.
		int num = 0;
		String rowString = "";
		// Row length is taken from the number of column clues.
		for(int j=0; j < column.size(); j++) 
        {        	
        	if(grid[i][j].isRevealed())
        	{
        		num++;
        		if(j==column.size()-1)
        		{
        			if(num>0)
                	{
        				if(!rowString.equals(""))
        					rowString += "-";
                		rowString += num;
                	}
        			num=0;
        		}
        	}        
        	else
        	{
        		if(num>0)
            	{
        			if(!rowString.equals(""))
        				rowString += "-";
            		rowString += num;
            	}
        		num=0;
        	}
        }
		if(rowString.equals(""))
			rowString = "0";
		return rowString;
	}
	
	public boolean checkRow ( int i )
	{
		String rowString = getRowString ( i );		
		Helper.printDebug("row string: "+rowString, 2); 
		
		Helper.printDebug("checking row: "+ row.get(i).equals(rowString), 2);			
		return row.get(i).equals(rowString);
	}
	
	public boolean checkRows()
	{
		for(int i=0; i < row.size(); i++)
		{			
			if(!checkRow(i)) return false;
		}
		return true;		
	}
	
	
	/* Check for columns */
	private String getColumnString(int i)
	{
		int num = 0;
		String columnString = "";
		// Both indices here run up to column.size(), so the grid is assumed square, with as many
		// rows as column clues.
		for(int j=0; j < column.size(); j++) 
        {        	
        	if(grid[j][i].isRevealed())
        	{
        		num++;
        		if(j==column.size()-1)
        		{
        			if(num>0)
                	{
        				if(!columnString.equals(""))
        					columnString += "-";
        				columnString += num;
                	}
        			num=0;
        		}
        	}        
        	else
        	{
        		if(num>0)
            	{
        			if(!columnString.equals(""))
        				columnString += "-";
        			columnString += num;
            	}
        		num=0;
        	}
        }
		if(columnString.equals(""))
			columnString = "0";
		return columnString;
	}
	
	public boolean checkColumn (int i)
	{
		String colString = getColumnString(i);		
		Helper.printDebug("col string: "+colString, 2);
		
		Helper.printDebug("checking col: "+ column.get(i).equals(colString), 2);
		return column.get(i).equals(colString);
	}
	
	public boolean checkColumns()
	{
		Helper.printDebug("\n\nChecking columns: ", 2);
		for(int i=0; i < column.size(); i++)
		{			
			if(!checkColumn(i)) return false;
		}
		return true;		
	}
}
