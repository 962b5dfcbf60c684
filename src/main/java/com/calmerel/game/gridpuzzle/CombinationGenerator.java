/*
 * Generates solutions for a square grid puzzle as a boolean grid plus row and column clue strings.
 * Each generator clears the grid and places cells, then RowConfig and ColumnConfig derive
 * run-length clues such as "3-1", or "0" for an empty line. Random placement undoes any cell that
 * would create a run longer than MAX (3) in its row or column. getGrid, getRow and getColumn
 * return the live fields, which the next generation clears and refills.
 */
package com.calmerel.game.gridpuzzle;

import java.util.ArrayList;
import java.util.Random;

public class CombinationGenerator
{
	public static final int DOT_HARD_MIN = 11;
	public static final int DOT_HARD_MAX = 24;
	public static final int DOT_NORMAL_MIN = 6;
	public static final int DOT_NORMAL_MAX = 12;
	
	ArrayList<String> Column = new ArrayList<String>();
	ArrayList<String> Row = new ArrayList<String>();
	int MAX = 3;
	boolean[][] grid;
	int[] TOTAL_DOTS_5x5 = {6,7,8,9,10,11,12};
	int[] TOTAL_DOTS_7x7 = {14,15,16,17,18,19,20,21};
	int TOTAL_DOTS[];
	int dotsNumber;
	int COLUMN;
	int ROW;

	public CombinationGenerator(int numofgrids, int dotsNumber)
	{
		this.dotsNumber = dotsNumber;
		COLUMN = numofgrids;
		ROW = numofgrids;
		grid = new boolean[ROW][COLUMN];
		// Size 5 selects the 5x5 dot totals; any other size selects the 7x7 list.
		if(numofgrids == 5)
			TOTAL_DOTS = TOTAL_DOTS_5x5;
		else
			TOTAL_DOTS = TOTAL_DOTS_7x7;
	}
	
	public boolean[][] getGrid()
	{
		return grid;
	}
	
	public ArrayList<String> getColumn()
	{
		return Column;
	}
	
	public ArrayList<String> getRow()
	{
		return Row;
	}
	
	/**
	 * Returns the number of cells placed: the given count, or a random entry of TOTAL_DOTS when -1
	 * is passed.
	 */
	public int generateRandomPuzzle(int dotsNumber)
	{
		this.dotsNumber = dotsNumber;
		
		reset();
		dotsNumber = generateRandomGrid();
		RowConfig();
		ColumnConfig();
		
		return dotsNumber;
	}
	
	/**
	 * Keeps every cell of correctGrids set, then adds random free cells until dotsNumber cells are
	 * set. If correctGrids already holds dotsNumber or more cells, no cells are added.
	 */
	public void generatePuzzleWithDots(int dotsNumber, ArrayList<Grid> correctGrids)
	{
		this.dotsNumber = dotsNumber;
		reset();
		int i;
		Random rand = new Random();
		
		ArrayList<Pair> pairs = new ArrayList<Pair> ();
		// put in the corrected revealed blocks
		for( Grid g : correctGrids)
		{
			grid[g.r][g.c] = true;
		}
		
		i = dotsNumber - correctGrids.size(); // remaining dots
		for(int r=0; r < ROW; r++)
        {
			for(int c=0; c < COLUMN; c++)
			{
				if(!grid[r][c])
				{
					pairs.add(new Pair(r,c));
				}
			}
        }
		
        while(i > 0)
        {        	
        	int r = rand.nextInt(pairs.size());
        	int temp_i = pairs.get(r).i;
        	int temp_j = pairs.get(r).j;
        	
        	if(!grid[temp_i][temp_j]) 
        	{
        		grid[temp_i][temp_j] = true;
    			if(!checkRowColumn(temp_i,temp_j) )
    			{
    				// A rejected cell stays in pairs and can be drawn again.
    				grid[temp_i][temp_j] = false;
    				continue;
    			}
    			else
    			{
    				i--;
    				// Removing the placed pair keeps later draws to cells not yet set.
    				pairs.remove(r);
    			}
        	}
        }        
        RowConfig();
		ColumnConfig();
	}
	
	/**
	 * Builds fixed 5x5 layouts for tutorial puzzles 1 to 4 and returns their cell count. Any other
	 * number leaves the grid and clues untouched and returns 0.
	 */
	public int generateTutorialPuzzle(int puzzleNum)
	{
		int returnVal = 0;
		if(puzzleNum == 1)
		{
			this.dotsNumber = 8;
			returnVal = 8;
			
			reset();
			 
			reset();
			grid[0][2] = true;
			grid[1][2] = true;
			grid[2][1] = true;
			grid[2][4] = true;
			grid[3][0] = true;
			grid[3][3] = true;
			grid[3][4] = true;
			grid[4][0] = true;
			
			// For puzzle 1 the row clues come out as "1", "1", "1-1", "1-2", "1", and the column
			// clues as "2", "1", "2", "1", "2".
			RowConfig();
			ColumnConfig();
		}
		else if(puzzleNum == 2)
		{
			this.dotsNumber = 12;
			returnVal = 12;
			
			reset();
			 
			reset();
			grid[0][0] = true;
			grid[0][2] = true;
			grid[1][0] = true;
			grid[1][2] = true;
			grid[1][4] = true;
			
			grid[2][0] = true;
			grid[2][2] = true;
			
			grid[3][1] = true;
			grid[3][2] = true;
			grid[3][3] = true;
			grid[3][4] = true;
			
			grid[4][2] = true;
			
			RowConfig();
			ColumnConfig();
		}
		else if(puzzleNum == 3)
		{
			this.dotsNumber = 10;
			returnVal = 10;
			
			reset();
			 
			reset();
			grid[0][0] = true;
			grid[0][2] = true;
			grid[1][2] = true;

			grid[2][0] = true;
			grid[2][4] = true;

			grid[3][2] = true;
			grid[3][3] = true;
			grid[3][2] = true;
			
			grid[4][0] = true;			
			grid[4][2] = true;
			grid[4][4] = true;
			
			RowConfig();
			ColumnConfig();
		}
		else if(puzzleNum == 4)
		{
			this.dotsNumber = 10;
			returnVal = 10;
			
			reset();
			 
			reset();
			grid[0][0] = true;
			grid[0][2] = true;
			grid[1][2] = true;

			grid[2][0] = true;
			grid[2][4] = true;

			grid[3][2] = true;
			grid[3][3] = true;
			grid[3][2] = true;
			
			grid[4][0] = true;			
			grid[4][2] = true;
			grid[4][4] = true;
			
			RowConfig();
			ColumnConfig();
		}
		
		return returnVal;
	}	
			
	
	private int generateRandomGrid()
	{		
		reset();
        
        int i,j;
        Random rand = new Random();
        
        System.out.println("dotsnumber: " + dotsNumber);
        // -1 means a random total; it is written to the field, and the field is returned so the
        // caller learns the chosen count.
        if(dotsNumber == -1)
        {
        	int totalDots = TOTAL_DOTS[rand.nextInt(TOTAL_DOTS.length)];
        	dotsNumber = totalDots;
        }
        
        System.out.println("dotsnumber: " + dotsNumber);
        
        // Every cell starts as a candidate, and placed cells are removed so they are not drawn
        // twice.
        ArrayList<Pair> pairs = new ArrayList<Pair> ();
        for(i=0; i < ROW; i++)
        {
			for(j=0; j < COLUMN; j++)
			{
				pairs.add(new Pair(i,j));
			}
        }
		
        // remaining counts down as cells are placed; the method returns the chosen dot count.
        int remaining = dotsNumber;
        while(remaining > 0)
        {        	
        	int r = rand.nextInt(pairs.size());
        	
        	i = pairs.get(r).i;
        	j = pairs.get(r).j;
        	
        	if(!grid[i][j]) 
        	{
        		grid[i][j] = true;
    			if(!checkRowColumn(i,j) )
    			{
    				grid[i][j] = false;
    				continue;
    			}
    			else
    			{
    				remaining--;
    				pairs.remove(r);
    			}
        		
        	}
        }
        
        return dotsNumber;
	}
	
	private void reset()
	{
		for(int i=0; i < grid.length; i++)
			for(int j=0; j < grid[i].length; j++)
				grid[i][j] = false;
		
		Row.clear();
		Column.clear();
	}
	
	/**
	 * Checks only row i and column j, the lines through the new cell. It counts consecutive set
	 * cells and fails once a run exceeds MAX, so with MAX 3 a fourth adjacent cell is rejected.
	 */
	private boolean checkRowColumn(int i, int j)
	{
		int num = 0;
				
		for(int temp_j=0; temp_j<COLUMN; temp_j++)
		{
			if(grid[i][temp_j])
			{
				num++;
			}
			else
			{
				num = 0;
			}
			
			if(num > MAX) return false;
		}
		
		num = 0;
		
		for(int temp_i=0; temp_i<ROW; temp_i++)
		{
			if(grid[temp_i][j])
			{
				num++;
			}
			else
			{
				num = 0;
			}
			
			if(num > MAX) return false;
		}
		
		return true;		
	}
	
	/**
	 * Appends one clue per row in the format Checker builds: runs joined by "-", with a run ending
	 * at the last column written inside the set branch. For example, set, set, clear, set, clear
	 * gives "2-1".
	 */
	private void RowConfig()
	{		
		for(int i=0; i < ROW; i++)
        {
        	int num = 0;
        	String rowString = "";
        	for(int j=0; j < COLUMN; j++) 
        	{        	
        		if(grid[i][j] )
        		{
        			num++;
        			if(j==COLUMN-1)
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
        	Row.add(rowString);
        }
	}
	
	/**
	 * Mirrors RowConfig but walks each column from top to bottom and appends the clues to Column.
	 */
	private void ColumnConfig()
	{		
		for(int i=0; i < COLUMN; i++)
        {
        	int num = 0;
        	String columnString = "";
        	for(int j=0; j < ROW; j++) 
        	{        	
        		if(grid[j][i])
        		{
        			num++;
        			if(j==ROW-1)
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
        	
        	Column.add(columnString);
        }
	}
	
	/**
	 * Holds the row index i and column index j of a candidate cell.
	 */
	class Pair
	{
		public Pair(int i, int j)
		{
			this.i=i;
			this.j=j;
		}
		int i;
		int j;
	}
}
